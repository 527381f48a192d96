// Stand-in for an HTML tree builder's insertion modes; the tag-soup builder has one.
package htmlparse;

public enum BuilderState {
  Initial
}
