// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: a plain value.
package Y3;

public final class a_2 {
}
