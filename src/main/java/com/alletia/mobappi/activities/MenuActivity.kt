/*
 * Shows the app's home screen in one of two layouts chosen by menuConfig.isSideMenu: a
 * three-column grid whose items launch separate activities, or a side drawer whose items swap
 * fragments into R.id.container. onCreate sets up the chosen layout, fills both adapters with the
 * same module list after a short delay and shows a weather label. Both adapters report taps to
 * onClick, which dispatches on the item's module string. In side-menu mode openFragment records
 * currentFragment, which onBackPressed asks first before closing the drawer or leaving.
 */
package com.alletia.mobappi.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alletia.mobappi.BuildConfig
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.about.AboutActivity
import com.alletia.mobappi.activities.appointment.AppointmentLoginActivity
import com.alletia.mobappi.activities.calendar.openEvents
import com.alletia.mobappi.activities.news.openNewsCategoryList
import com.alletia.mobappi.activities.news.openNewsNewList
import com.alletia.mobappi.activities.notifications.openNotifications
import com.alletia.mobappi.activities.places.openPlacesActivity
import com.alletia.mobappi.activities.quiz.QuizListActivity
import com.alletia.mobappi.activities.reports.openReportsActivity
import com.alletia.mobappi.activities.social.openSocial
import com.alletia.mobappi.adapters.MenuAdapter
import com.alletia.mobappi.adapters.SideMenuAdapter
import com.alletia.mobappi.datamanager.newsConfig
import com.alletia.mobappi.datamanager.weatherData
import com.alletia.mobappi.fragments.AboutRootFragment
import com.alletia.mobappi.fragments.AppointmentRootFragment
import com.alletia.mobappi.fragments.CalendarRootFragment
import com.alletia.mobappi.fragments.MapRootFragment
import com.alletia.mobappi.fragments.NotificationsRootFragment
import com.alletia.mobappi.fragments.RadioRootFragment
import com.alletia.mobappi.fragments.SocialRootFragment
import com.alletia.mobappi.fragments.WebViewFragment
import com.alletia.mobappi.fragments.WelcomeRootFragment
import com.alletia.mobappi.fragments.news.CategoryListRootFragment
import com.alletia.mobappi.fragments.news.NewsListRootFragment
import com.alletia.mobappi.fragments.reports.ReportsRootFragment
import com.alletia.mobappi.game.WelcomeActivity
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.FadeInUpAnimator
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.mobappi.objects.smenu.MenuModule
import com.alletia.sbaseobjects.views.SSideMenu
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.loadUrl
import com.alletia.skotlinextensions.replaceFragment
import com.alletia.skotlinextensions.setString
import com.alletia.skotlinextensions.toast
import com.alletia.skotlinextensions.visible
import kotlinx.android.synthetic.main.activity_menu.*
import java.util.Calendar
import java.util.Locale

class MenuActivity : MobappiActivity(), MenuAdapter.MenuItemListener, SideMenuAdapter.MenuItemListener {

  /**
   * Both adapters take this activity as their click listener; the delayed block in onCreate gives
   * them the same item list.
   */
  private val adapter: MenuAdapter = MenuAdapter(this)
  private val sideMenuAdapter: SideMenuAdapter = SideMenuAdapter(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_menu)

    menuConfig.apply {
      // The configured image is used as the screen background; when urlImage is null the
      // background is left untouched.
      urlImage?.also { backgroundImage.loadUrl(it) }

      if (isSideMenu) {
        scroll.gone()
        weather.gone()

        // Side-menu layout: the grid and its weather label are hidden, and modules are listed
        // vertically in the drawer.
        sideList.layoutManager = LinearLayoutManager(this@MenuActivity)
        sideList.adapter = sideMenuAdapter

        appInfo.setString("${getString(R.string.app_name)} v3.0.4")
      } else {
        sideMenu.gone()

        // Grid layout: the drawer is hidden and modules appear three per row, fading in as they
        // are added.
        val layoutManager = GridLayoutManager(this@MenuActivity, 3)
        list.layoutManager = layoutManager
        list.adapter = adapter

        val itemAnimator = FadeInUpAnimator()
        itemAnimator.addDuration = 300
        list.itemAnimator = itemAnimator
      }
    }

    // The list is built 250 ms later on the main thread, so both adapters stay empty until then
    // and openFragment(moduleName) finds nothing in that window.
    Handler(mainLooper).postDelayed({
      val items = menuConfig.menuItems.toMutableList()

      // Extra entries are appended after the configured modules, so they always appear last.
      if (BuildConfig.GAME_ENABLED) {
        val game = MenuModule()
        game.id = -999
        game.module = "game"
        game.title = getString(R.string.game_name)
        items.add(game)
      }

      if ("Community Radio".isNotEmpty()) {
        val radio = MenuModule()
        radio.id = -999
        radio.module = "radio"
        radio.title = "Community Radio"
        items.add(radio)
      }

      adapter.items = items
      sideMenuAdapter.items = items

      // In side-menu mode nothing is shown in the container until a module opens, so the first
      // item is opened automatically; with an empty list nothing opens.
      if (menuConfig.isSideMenu) {
        menuConfig.urlImage?.also { sideLogo.loadUrl(it) } ?: sideLogo.gone()
        items.firstOrNull()?.also { onClick(it) }
      }
    }, 250)

    // The label is filled only when weatherData calls back; in side-menu mode the grid label stays
    // hidden and the drawer's label is used instead.
    weatherData { data ->
      val view = if (menuConfig.isSideMenu) {
        weather.gone()
        sideWeather
      } else weather

      view.visible()

      // The hour decides the day or night icon variant: hours 21 through 23 and 0 through 7 count
      // as night.
      val hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

      // Only the first weather entry is read, so the list must hold at least one. For example, id
      // 500 at hour 22 gives ic_rain_moon, 801 at hour 8 gives ic_cloud_sun, and any id outside
      // the listed ranges, such as 800, falls to ic_sun.
      val icon = when (data.weather[0].id) {
        in 200..232 -> R.drawable.ic_thunderstorm
        in 300..321, in 520..531 -> R.drawable.ic_shower
        in 500..504 -> if (hourOfDay >= 21 || hourOfDay <= 7) R.drawable.ic_rain_moon else R.drawable.ic_rain_sun
        // 511 gets its own branch because it lies between the 500..504 and 520..531 ranges.
        511 -> R.drawable.ic_fog
        in 600..622 -> R.drawable.ic_snow
        in 701..771 -> R.drawable.ic_fog
        801 -> if (hourOfDay >= 21 || hourOfDay <= 7) R.drawable.ic_cloud_moon else R.drawable.ic_cloud_sun
        in 802..804 -> R.drawable.ic_cloud
        else -> R.drawable.ic_sun
      }

      view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
      view.compoundDrawablePadding = dpToPx(8)
      view.setString("${data.main.temp}ºC")
    }
  }

  /**
   * Rebinds the grid each time the screen returns, so the visible items reflect any change in
   * their state.
   */
  override fun onResume() {
    super.onResume()
    adapter.notifyDataSetChanged()
  }

  @Suppress("unused")
  fun openFragment(fragment: MobappiFragment) {
    supportFragmentManager.replaceFragment(R.id.container, fragment)
    currentFragment = fragment
    sideMenu.close()
  }

  @Suppress("unused")
  fun openFragment(moduleName: String) {
    adapter.items.firstOrNull{ it.module == moduleName }?.also { onClick(it) }
  }

  /**
   * In side-menu mode back is offered in turn to the current fragment, then to the drawer; a true
   * result from either ends handling, and only then is the activity closed.
   */
  override fun onBackPressed() {
    if (menuConfig.isSideMenu) {
      if (currentFragment?.onBackPressed() == true) return
      if (sideMenu.close()) return
      super.onBackPressed()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Routes a tapped module by its module string: in side-menu mode to a fragment in the container,
   * otherwise to its own screen. An unrecognised module only shows a toast with the item's text.
   */
  override fun onClick(item: MenuModule) {
    if (menuConfig.isSideMenu) {
      when (item.module) {
        "smodnews" -> newsConfig (item.id){ isResponseOk, _, newsConfigResponse ->
          if (isResponseOk && newsConfigResponse != null) {

            if (newsConfigResponse.isTabbarCategories) {
              openFragment(NewsListRootFragment(0, item.id, newsConfigResponse.isTabbarCategories, newsConfigResponse.isCollection, newsConfigResponse.hasCategories, item.title, ""))
            } else {
              if (newsConfigResponse.hasCategories) {
                openFragment(CategoryListRootFragment(newsConfigResponse.isCollection, item.title, "", 0, item.id))
              } else {
                openFragment(NewsListRootFragment(0, item.id, newsConfigResponse.isTabbarCategories, newsConfigResponse.isCollection, newsConfigResponse.hasCategories, item.title, ""))
              }
            }
          }
        }
        "smodwebview" -> {
          // The weather page opens in an external viewer
          if (item.id == 195 && item.title.toLowerCase(Locale.getDefault()).contains("meteo")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(item.urlWS)
            startActivity(intent)
          } else {
            openFragment(WebViewFragment(item.urlWS, item.title))
          }
        }
        "smodplaces" -> openFragment(MapRootFragment(item.id, item.title))
        "smodcalendar" -> openFragment(CalendarRootFragment(item.id, item.title))
        "smodsocialmedia" -> openFragment(SocialRootFragment(item.id, item.title))
        "smodreports" -> openFragment(ReportsRootFragment(item.id, item.title))
        "smodpushnotifications" -> openFragment(NotificationsRootFragment(item.title))
        "smodabout" -> openFragment(AboutRootFragment(item.id, item.title))
        "smodgetdate" -> openFragment(AppointmentRootFragment(item.id, item.title))
        "game" -> openFragment(WelcomeRootFragment())
        "radio" -> openFragment(RadioRootFragment())
        else -> toast("Click: $item")
      }
    } else {
      // Grid mode mirrors the branches above, starting activities instead of swapping fragments.
      when (item.module) {
        "smodnews" -> newsConfig (item.id){ isResponseOk, _, newsConfigResponse ->
          if (isResponseOk && newsConfigResponse != null) {
            if (newsConfigResponse.isTabbarCategories) {
              openNewsNewList(this, 0, item.id, "", newsConfigResponse.isCollection, newsConfigResponse.isTabbarCategories, newsConfigResponse.hasCategories, item.title)
            } else {
              if (newsConfigResponse.hasCategories) {
                openNewsCategoryList(this, 0, item.id, "", newsConfigResponse.isCollection, item.title)
              } else {
                openNewsNewList(this, 0, item.id, "", newsConfigResponse.isCollection, newsConfigResponse.isTabbarCategories, newsConfigResponse.hasCategories, item.title)
              }
            }
          }
        }
        "smodwebview" -> {
          // The weather page opens in an external viewer
          if (item.id == 195 && item.title.toLowerCase(Locale.getDefault()).contains("meteo")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(item.urlWS)
            startActivity(intent)
          } else {
            WebViewActivity.open(mContext, item.urlWS, item.title)
          }
        }
        "smodplaces" -> openPlacesActivity(item.id, item.title)
        "smodcalendar" -> openEvents(this, item.id, item.title)
        "smodsocialmedia" -> openSocial(this, item.id, item.title)
        "smodreports" -> openReportsActivity(item.id, item.title)
        "smodpushnotifications" -> openNotifications(this, item.title)
        "smodabout" -> AboutActivity.open(mContext, item.title, item.id)
        "smodgetdate" -> {
          // The appointment and quiz screens receive the item id and title as intent extras under
          // these keys, and the receiving screens read them back by the same names.
          val intent = Intent(this, AppointmentLoginActivity::class.java)
          intent.putExtra("itemId", item.id)
          intent.putExtra("title", item.title)
          startActivity(intent)
        }
        "smodquiz" -> {
          val intent = Intent(this, QuizListActivity::class.java)
          intent.putExtra("module", item.id)
          intent.putExtra("activityTitle", item.title)
          startActivity(intent)
        }
        "game" -> startActivity(WelcomeActivity::class.java)
        "radio" -> startActivity(RadioActivity::class.java)
        else -> toast("Click: $item")
      }
    }
  }

  /**
   * The home button opens or closes the drawer in side-menu mode and acts as back in grid mode;
   * returning true marks the event as handled.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home, R.id.home -> {
        if (menuConfig.isSideMenu) sideMenu.toggle() else onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }
}
