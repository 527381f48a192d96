// Stand-in for the image loader's load options; none are read.
package options;

public class LoadOptions {
}
