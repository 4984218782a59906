// Stand-in for the Kotlin Android Extensions accessors of layout activity_calendar (the plugin can't run here)
package kotlinx.android.synthetic.main.activity_calendar

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SProgressBar

/**
 * requireView() throws before the view exists or after it is destroyed, where the plugin gives
 * null; nothing is cached.
 */
val Fragment.fragmentToolbar: Toolbar get() = requireView().findViewById(R.id.fragmentToolbar)
val Fragment.calendarPager: ViewPager2 get() = requireView().findViewById(R.id.calendarPager)
val Fragment.listEvents: RecyclerView get() = requireView().findViewById(R.id.listEvents)
val Fragment.loading: SProgressBar get() = requireView().findViewById(R.id.loading)
val Fragment.card: CardView get() = requireView().findViewById(R.id.card)
val Fragment.currentMonthTv: TextView get() = requireView().findViewById(R.id.currentMonthTv)
val Fragment.noEventsText: TextView get() = requireView().findViewById(R.id.noEventsText)
val Fragment.noEventsAnimation: LottieAnimationView get() = requireView().findViewById(R.id.noEventsAnimation)
