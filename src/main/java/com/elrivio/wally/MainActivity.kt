package com.elrivio.wally

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Main activity.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Sets the layout to activity.
     *
     * @param savedInstanceState The saved instance state.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set only after the superclass has finished creating the activity.
        setContentView(R.layout.activity_main)
    }
}
