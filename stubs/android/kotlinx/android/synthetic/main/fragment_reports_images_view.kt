// Stand-in for the Kotlin Android Extensions accessors of layout fragment_reports_images (the plugin can't run here)
package kotlinx.android.synthetic.main.fragment_reports_images.view

import android.widget.ImageButton
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.alletia.sbaseobjects.views.STextView
import android.view.View
import com.alletia.mobappi.R

/**
 * On a missing id the !! throws NullPointerException; the plugin's View accessors return null
 * instead.
 */
val View.stepNumber: STextView get() = findViewById<STextView>(R.id.stepNumber)!!
val View.card1: CardView get() = findViewById<CardView>(R.id.card1)!!
val View.card1Image: ImageView get() = findViewById<ImageView>(R.id.card1Image)!!
val View.card2Image: ImageView get() = findViewById<ImageView>(R.id.card2Image)!!
val View.card3Image: ImageView get() = findViewById<ImageView>(R.id.card3Image)!!
val View.card4Image: ImageView get() = findViewById<ImageView>(R.id.card4Image)!!
val View.deleteCard1: ImageButton get() = findViewById<ImageButton>(R.id.deleteCard1)!!
val View.deleteCard2: ImageButton get() = findViewById<ImageButton>(R.id.deleteCard2)!!
val View.deleteCard3: ImageButton get() = findViewById<ImageButton>(R.id.deleteCard3)!!
val View.deleteCard4: ImageButton get() = findViewById<ImageButton>(R.id.deleteCard4)!!
