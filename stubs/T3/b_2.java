// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a plain value.
package T3;

public final class b_2 {
}
