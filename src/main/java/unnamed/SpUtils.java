/*
 * Holds one lazily created wrapper around the private "sp_utils" preferences, writing strings and
 * ints with apply and reading them back with fixed defaults.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 简单封装（文件名 sp_utils）。
 */
public class SpUtils {

    private static final String SP_NAME = "sp_utils";

    private static volatile SpUtils instance = null;

    private final SharedPreferences sp;

    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    private SpUtils() {
        // ContextUtils must already have a context when getInstance is first called.
        sp = ContextUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after the write sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * 未保存时返回 ""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /**
     * 未保存时返回 -1
     */
    public int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key, just as a stored "" cannot in
        // getString.
        return sp.getInt(key, -1);
    }
}
