/*
 * Prints each line passed to y to a PrintStream when kind is 0, and to a PrintWriter for any other
 * kind.
 */
package printer;

import Ha.f_2;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class PrintSink extends f_2 {
    public final int kind;
    public final Object target;

    public PrintSink(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void y(String str) {
        int kind = this.kind;
        Object obj = this.target;
        // The target must match the kind. A mismatch throws ClassCastException on the first line
        // printed.
        switch (kind) {
            case 0:
                ((PrintStream) obj).println((Object) str);
                return;
            default:
                ((PrintWriter) obj).println((Object) str);
                return;
        }
    }
}
