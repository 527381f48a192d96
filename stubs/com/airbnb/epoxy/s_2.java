// Stand-in for a host interface of the list library; none of its members is called.
package com.airbnb.epoxy;

public interface s_2 {
}
