// Stand-in for B4A's DateUtils library module (no registry serves it): the app only declares it.
package b4a.example;

public class dateutils {
}
