package com.welvidor.framework.utils.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

/**
 * Keeps Retrofit calls by the tag that started them (an Activity, a Fragment or any other
 * object) so they can be cancelled together when the tag goes away. Tags are held weakly.
 */
public class CallHelper {

    /**
     * Weak keys: once a tag is collected, its entry goes away and its calls are no longer
     * cancelled. Finished calls stay listed until cancel.
     */
    private static final Map<Object, List<Call>> CALLS = new WeakHashMap<>();

    public static synchronized void putCall(Call call, Object tag) {
        if (call == null || tag == null) {
            return;
        }
        List<Call> calls = CALLS.get(tag);
        if (calls == null) {
            calls = new ArrayList<>();
            CALLS.put(tag, calls);
        }
        calls.add(call);
    }

    /**
     * Cancels every call kept for the tag and forgets them.
     */
    public static synchronized void cancel(Object tag) {
        // Removed before cancelling, so a later putCall for the same tag starts a new list.
        List<Call> calls = CALLS.remove(tag);
        if (calls == null) {
            return;
        }
        for (Call call : calls) {
            call.cancel();
        }
    }
}
