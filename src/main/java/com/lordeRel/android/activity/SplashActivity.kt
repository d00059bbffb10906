/*
 * Shows a full-screen splash layout and, 100 ms after onCreate, posts a TaskRunner built from this
 * activity and 5 to the main thread.
 */
package com.lordeRel.android.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowInsets
import android.view.WindowManager
import com.lordeRel.android.R
import app.ui2.TaskRunner

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // On API 30 and up, the status bars are hidden through the insets controller, with
            // FLAG_FULLSCREEN as the fallback when the controller is null. Older versions use the
            // flag directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsetsController = this@SplashActivity.window
                    .insetsController
                windowInsetsController?.hide(WindowInsets.Type.statusBars())
                    ?: run {
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                    }
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }catch (e:Exception){

        }
        // This still runs if hiding the status bar threw, because that exception is caught and
        // ignored above.
        setContentView(R.layout.activity_splash)
        Handler(Looper.getMainLooper()).postDelayed(TaskRunner(this@SplashActivity,5),100)
    }

    companion object{
        val startIndex=0
    }
}
