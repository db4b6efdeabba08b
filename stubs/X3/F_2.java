// Stand-in for a class of the bundled ad SDK, whose own SDK can't be had here: one of the two shared parts of a ul.
package X3;

public interface F_2 {
}
