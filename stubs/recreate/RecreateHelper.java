// Stand-in for the reflective activity-recreate helper; only code no job reaches (TaskRunner 3) reads it. No reflection is looked up.
package recreate;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Method relaunchMethod;
    public static Method stopMethod;
    public static Method stopMethodFallback;
    public static Field tokenField;
    public static Field mainThreadField;
}
