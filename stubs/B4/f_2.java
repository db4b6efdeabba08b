// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a plain value.
package B4;

public final class f_2 {
}
