/*
 * Stand-in for Google Mobile Ads (not served): the client singleton and its flag reader; every flag
 * reads false.
 */
package I1;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public final Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
