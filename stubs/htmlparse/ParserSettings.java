// Stand-in for an HTML parser's settings; there are none to set.
package htmlparse;

public class ParserSettings {
}
