/*
 * Holds groups of near-identical helpers that print a fixed greeting, return the current time,
 * throw a wrapped failure, report which way the system clock moved, or run an empty ten-step loop.
 * The class has no fields, so no method reads or changes shared state, and they can be called in
 * any order. The static printers need no instance, while the rest do.
 */
package com.jalrolin.tool.android.zhdgis18;

import java.util.Date;

public class DebugHelper {

    /**
     * Ignores its argument entirely, so null or an empty array works too. printHello2 through
     * printHello9 below behave the same, each writing one line to standard output.
     */
    public static void printHello1 (String[] s) {
        System.out.println("Hello");
    }

    public static void printHello2 (String[] s) {
        System.out.println("Hello");
    }

    public static void printHello3 (String[] s) {
        System.out.println("Hello");
    }

    public static void printHello4 (String[] s) {
        System.out.println("Hello");
    }

    public static void printHello5 (String[] s) {
        System.out.println("Hello");
    }

    public static void printHello6 (String[] s) {
        System.out.println("Hello");
    }

    public static void printHello7 (String[] s) {
        System.out.println("Hello");
    }

    public static void printHello8 (String[] s) {
        System.out.println("Hello");
    }

    public static void printHello9 (String[] s) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date from the clock at that moment. Two calls, even to different
     * currentDate methods, give separate objects that may differ by a few milliseconds.
     */
    Date currentDate1() { return new Date(); }

    /**
     * Always ends by throwing. The checked Exception is caught at once and wrapped, so callers
     * need no throws clause. The RuntimeException carries it as its cause, and its own message is
     * the cause's toString, here "java.lang.Exception: Failed". The other throwFailure methods
     * match this one.
     */
    void throwFailure1() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void checkClockDirection1() {
        long now = System.currentTimeMillis();
        // A later reading below now can only come from the system clock being set back between the
        // reads, since currentTimeMillis follows wall-clock time.
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure2() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date currentDate2() { return new Date(); }

    Date currentDate3() { return new Date(); }

    Date currentDate4() { return new Date(); }

    void throwFailure3() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void throwFailure4() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void checkClockDirection2() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate5() { return new Date(); }

    void throwFailure5() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void checkClockDirection3() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate6() { return new Date(); }

    void throwFailure6() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void throwFailure7() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void checkClockDirection4() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure8() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void throwFailure9() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date currentDate7() { return new Date(); }

    Date currentDate8() { return new Date(); }

    void throwFailure10() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void throwFailure11() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void throwFailure12() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Runs ten empty iterations and returns, touching no state and yielding nothing. spinTen2
     * through spinTen7 do the same.
     */
    void spinTen1() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinTen2() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinTen3() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinTen4() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinTen5() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinTen6() {
        for (int i = 0; i < 10; i++) { }
    }

    void spinTen7() {
        for (int i = 0; i < 10; i++) { }
    }

}
