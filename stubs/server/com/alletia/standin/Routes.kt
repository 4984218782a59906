// Stand-in server routes: the backend's own calls here, each module's web service in its own file.
package com.alletia.standin

import com.alletia.standin.StandInServer.backend
import com.alletia.standin.StandInServer.data
import com.alletia.standin.StandInServer.modules

object Routes {
    /** "leftfolded" serves the side menu, anything else the grid (the property standin.menu=side). */
    var menuType: String = if (System.getProperty("standin.menu") == "side") "leftfolded" else "homescreen"

    /** Set by a test to make the config say the app is disabled. */
    var appEnabled = true

    fun register() {
        modules["smodnews"] = NewsApi
        modules["smodcalendar"] = CalendarApi
        modules["smodsocialmedia"] = SocialApi
        modules["smodabout"] = AboutApi
        modules["smodgetdate"] = AppointmentsApi
        modules["smodquiz"] = QuizApi
        modules["smodplaces"] = PlacesApi
        modules["smodreports"] = ReportsApi
        listOf("category/list", "notification/count", "notification/list").forEach { backend["push/$it"] = PushApi }
        backend["api/contest/send"] = GameApi
        backend["api/sconfig"] = Handler {
            data("config").asJsonObject.apply { addProperty("appEnabled", appEnabled) }
        }
        backend["api/smenu/list"] = Handler {
            data("menu").asJsonObject.apply { addProperty("strType", menuType) }
        }
        backend["weather/data/2.5/weather"] = Handler { call ->
            data("weather").asJsonObject.get(call.param("id") ?: "")
        }
    }
}
