package com.alletia.mobappi.helpers

import android.content.Context
import com.alletia.mobappi.datamanager.model.weather.GetDateConfig
import com.alletia.mobappi.datamanager.responses.AppConfiguration
import com.alletia.mobappi.datamanager.responses.MenuConfiguration
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.tools.KPreferences

/**
 * The app's own stored values, in the "mobappiPreferences" file: the last loaded configs, the
 * appointments user and config, the answered quizzes and the game's step.
 */
object MPreferences : KPreferences() {

    /**
     * The application context, so reads and writes need no activity.
     */
    override val appContext: Context get() = MobappiApplication.app

    override val preferencesName = "mobappiPreferences"

    /**
     * Never null: with nothing stored, a default AppConfiguration is returned.
     */
    var cachedAppConfiguration: AppConfiguration
        get() = getJson<AppConfiguration>("appConfiguration") ?: AppConfiguration()
        set(value) = putJson("appConfiguration", value)

    /**
     * Never null: with nothing stored, a default MenuConfiguration is returned.
     */
    var cachedMenuConfiguration: MenuConfiguration
        get() = getJson<MenuConfiguration>("menuConfiguration") ?: MenuConfiguration()
        set(value) = putJson("menuConfiguration", value)

    /** The logged-in appointments user, -1 when none. */
    var userId: Int
        get() = getInt("userId", -1)
        set(value) = put("userId", value)

    /**
     * Renamed on the JVM because the userId property already generates getUserId().
     */
    @JvmName("userIdValue")
    fun getUserId() = userId

    /**
     * Renamed because setUserId would clash with the property's setter.
     */
    @JvmName("putUserId")
    fun setUserId(id: Int) {
        userId = id
    }

    /**
     * Any id of 0 or below counts as logged out, including the -1 default.
     */
    fun isLoggedIn() = userId > 0

    /**
     * Never null: with nothing stored, a default GetDateConfig is returned.
     */
    var getDateConfig: GetDateConfig
        get() = getJson<GetDateConfig>("getDateConfig") ?: GetDateConfig()
        set(value) = putJson("getDateConfig", value)

    /**
     * One key per quiz, for example quiz 7 is stored under "quiz7".
     */
    fun quizAnswered(id: Int) = getBool("quiz$id")

    fun setQuizSetAnswered(id: Int) = put("quiz$id", true)

    /** The game's current clue, 1 when no game is going on. */
    var gameSavedStep: Int
        get() = getInt("gameSavedStep", 1)
        set(value) = put("gameSavedStep", value)

    /**
     * Renamed because setGameSavedStep would clash with the property's setter.
     */
    @JvmName("putGameSavedStep")
    fun setGameSavedStep(step: Int) {
        gameSavedStep = step
    }
}

// The configs' accessors under the names the datamanager and the appointments screens call.
fun getURL_BASE() = URL_BASE
fun getAppConfig() = appConfig
fun setAppConfig(configuration: AppConfiguration) { appConfig = configuration }
fun getMenuConfig() = menuConfig
fun setMenuConfig(configuration: MenuConfiguration) { menuConfig = configuration }
