/*
 * Callback that delivers an Intent when a task completes.
 */
package com.alnero.meater_app.data;

import android.content.Intent;

public interface GenericListener {
    void onTaskCompleted(Intent intent);
}
