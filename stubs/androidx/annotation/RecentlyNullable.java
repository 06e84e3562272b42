// Stand-in for the Android SDK's compile-time annotation androidx.annotation.RecentlyNullable (android.jar has it, android-all does not).
package androidx.annotation;

public @interface RecentlyNullable {
}
