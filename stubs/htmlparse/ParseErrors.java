// Stand-in for an HTML parser's error list; the tag-soup parser records none.
package htmlparse;

public class ParseErrors {
}
