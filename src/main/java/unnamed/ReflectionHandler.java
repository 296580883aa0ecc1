/*
 * Handles proxy method calls in a mode set by kind. Every kind treats default interface methods as
 * ignorable and invokes them through ci0.x. Kind 0 instead calls CrashReporter2.q below API 26 and
 * returns null, while any other kind invokes on every API level. Only kind 1 names a parameter by
 * its reflected name.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public final class ReflectionHandler extends ScreenshotSharer {
    public final byte kind;

    public ReflectionHandler(byte kind) {
        super((byte) 8);
        this.kind = kind;
    }

    @Override
    public final boolean shouldIgnoreMethod(Method method) {
        switch (this.kind) {
            case 0:
                return method.isDefault();
            default:
                return method.isDefault();
        }
    }

    @Override
    public final Object invoke(Method method, Class declaringClass, Object proxy, Object[] args) throws Throwable {
        switch (this.kind) {
            case 0:
                if (Build.VERSION.SDK_INT >= 26) {
                    return ci0.x(method, declaringClass, proxy, args);
                }
                CrashReporter2.q("Calling default methods on API 24 and 25 is not supported");
                return null;
            default:
                return ci0.x(method, declaringClass, proxy, args);
        }
    }

    @Override
    public final String describeParameter(Method method, int i) {
        switch (this.kind) {
            case 1:
                Parameter parameter = method.getParameters()[i];
                if (parameter.isNamePresent()) {
                    // isNamePresent is true only when the class was compiled with parameter names
                    // kept; otherwise the base description is used.
                    return "parameter '" + parameter.getName() + "'";
                }
                return super.describeParameter(method, i);
            default:
                return super.describeParameter(method, i);
        }
    }
}
