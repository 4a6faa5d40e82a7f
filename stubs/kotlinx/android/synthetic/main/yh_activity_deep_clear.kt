// Stand-in for the code the retired Kotlin Android Extensions plugin generated for
// res/layout/yh_activity_deep_clear.xml: one property per view id the code uses.
package kotlinx.android.synthetic.main.yh_activity_deep_clear

import android.app.Activity
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.view.NumberAnimTextView

/**
 * Looks up the view on every read, without the plugin's view cache.
 */
val Activity.natv: NumberAnimTextView get() = findViewById(R.id.natv)
