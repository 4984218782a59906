/*
 * Drives the appointments flows: phone login with PIN, registration, PIN recovery, a new
 * appointment with category and date, row actions and logout, and the checks on empty fields.
 * Before each test the server starts with the grid menu and AppointmentsApi is reset. Every test
 * therefore begins from the same store: phone 600111222 with PIN 1234 is user 1, and that user has
 * three appointments. Login state is read and set through MPreferences; tests that begin at the
 * list set userId to 1 instead of logging in. Robolectric lays the screen out at 400 by 1000 dp.
 */
package com.alletia.mobappi.appointment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.AppointmentCategoryActivity
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.appointment.AppointmentListActivity
import com.alletia.mobappi.activities.appointment.AppointmentNewActivity
import com.alletia.mobappi.activities.appointment.AppointmentPinActivity
import com.alletia.mobappi.activities.appointment.AppointmentRecoveryPinActivity
import com.alletia.mobappi.activities.appointment.AppointmentRegisterActivity
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.idleFor
import com.alletia.mobappi.launchMenu
import com.alletia.mobappi.launchStart
import com.alletia.mobappi.nextActivity
import com.alletia.mobappi.startStandIn
import com.alletia.mobappi.tap
import com.alletia.mobappi.visibleTexts
import com.alletia.mobappi.waitFor
import com.alletia.mobappi.nextController
import com.alletia.mobappi.dialogWith
import com.alletia.standin.AppointmentsApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class AppointmentTest {

    @Before
    fun seed() {
        startStandIn()
        AppointmentsApi.reset()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.root(): View = window.decorView

    /**
     * Only for AlertDialogs; the 100 ms of looper time lets the button's posted work run before
     * the next assertion.
     */
    private fun Dialog.ok() {
        (this as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(100)
    }

    /** The grid's Appointments entry, up to its phone form (or its list when logged in). */
    private fun openAppointments(): Activity = nextActivity(launchMenu().also { tap(it.root(), "Appointments") })

    /**
     * The form's Next button shows only once the phone step is ready, so typing before then could
     * be lost.
     */
    private fun enterPhone(login: Activity, phone: String) {
        waitFor("the phone form") { login.findViewById<View>(R.id.nextStep).visibility == View.VISIBLE }
        login.root().type(R.id.user, phone)
        tap(login.root(), "Next")
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen still count.
     */
    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.container).adapter!!.itemCount

    @Test
    fun knownPhoneLogsInWithPinAndSeesItsAppointments() {
        val login = openAppointments()
        enterPhone(login, "600111222")
        val pin = nextActivity<AppointmentPinActivity>(login)
        // A wrong PIN must show an error and leave the user logged out; the right PIN then opens
        // the list for user 1.
        pin.root().type(R.id.pin, "9999")
        tap(pin.root(), "Log in")
        dialogWith("The PIN is not correct").dismiss()
        assertFalse(MPreferences.isLoggedIn())

        pin.root().type(R.id.pin, "1234")
        tap(pin.root(), "Log in")
        val list = nextActivity<AppointmentListActivity>(pin)
        waitFor("the appointments") { visibleTexts(list.root()).containsAll(listOf("Town planning", "Social services", "04/03/2030", "10:30")) }
        assertEquals(1, MPreferences.userId)
    }

    @Test
    fun sideMenuLogsInAndShowsTheListInPlace() {
        startStandIn(side = true)
        // Launched without launchMenu so the test keeps the menu's controller and can drive its
        // lifecycle.
        val menuController = nextController<MenuActivity>(launchStart())
        val menu = menuController.get()
        waitFor("the side menu") { visibleTexts(menu.root()).contains("Appointments") }
        tap(menu.root(), "Appointments")
        enterPhone(menu, "600111222")
        // Paused while the PIN screen is in front and resumed after it finishes, the order a
        // device runs; the list is awaited only after that resume.
        menuController.pause()
        val pin = nextActivity<AppointmentPinActivity>(menu)
        pin.root().type(R.id.pin, "1234")
        tap(pin.root(), "Log in")
        waitFor("the PIN screen to close") { pin.isFinishing }
        menuController.resume()
        waitFor("the list in the menu") { visibleTexts(menu.root()).containsAll(listOf("Town planning", "New appointment")) }
    }

    @Test
    fun newPhoneRegistersAndOpensItsList() {
        val login = openAppointments()
        // An unknown phone leads to registration, with the phone carried into the form.
        enterPhone(login, "600999888")
        val register = nextActivity<AppointmentRegisterActivity>(login)
        assertEquals("600999888", register.findViewById<EditText>(R.id.user).text.toString())
        register.root().apply {
            type(R.id.name, "Pere Vila"); type(R.id.email, "pere@example.org"); type(R.id.pin, "4321"); type(R.id.pinConfirm, "4321")
        }
        tap(register.root(), "Register")
        val list = nextActivity<AppointmentListActivity>(register)
        waitFor("the empty list") { visibleTexts(list.root()).contains("No appointments") }
        // User 1 already exists in the reset store, so a new registration must get a larger id.
        assertTrue(MPreferences.userId > 1)
    }

    @Test
    fun recoveringThePinShowsTheServersMessage() {
        val login = openAppointments()
        enterPhone(login, "600111222")
        val pin = nextActivity<AppointmentPinActivity>(login)
        tap(pin.root(), "Forgot your PIN?")
        val recovery = nextActivity<AppointmentRecoveryPinActivity>(pin)
        recovery.root().type(R.id.phone, "600000000")
        // An unknown phone shows the server's message and keeps the screen open; a known one
        // closes it after OK.
        tap(recovery.root(), "Recover PIN")
        dialogWith("No user has this phone").ok()
        assertFalse(recovery.isFinishing)

        recovery.root().type(R.id.phone, "600111222")
        tap(recovery.root(), "Recover PIN")
        dialogWith("Your PIN has been sent to 600111222").ok()
        assertTrue(recovery.isFinishing)
    }

    @Test
    fun newAppointmentWithACategoryAppearsInTheList() {
        // Being logged in as user 1 makes the Appointments entry open the list directly.
        MPreferences.setUserId(1)
        // The controller is kept so the list can be paused and resumed later to reload.
        val listController = nextController<AppointmentListActivity>(openAppointments())
        val list = listController.get()
        // Three rows: the reset store's appointments for user 1.
        waitFor("the appointments") { rows(list) == 3 }
        tap(list.root(), "New appointment")
        val new = nextActivity<AppointmentNewActivity>(list)
        assertEquals("Monday to Friday, 9:00 to 14:00", visibleTexts(new.root()).first { it.startsWith("Monday") })

        new.findViewById<View>(R.id.category).performClick()
        // Robolectric does not run the started activity, so the test builds it from the same
        // intent and hands its result back with receiveResult.
        val forCategory = shadowOf(new).nextStartedActivityForResult
        val categories = Robolectric.buildActivity(AppointmentCategoryActivity::class.java, forCategory.intent).setup().get()
        waitFor("the categories") { visibleTexts(categories.root()).contains("Social services") }
        tap(categories.root(), "Social services")
        assertTrue(categories.isFinishing)
        shadowOf(new).receiveResult(forCategory.intent, shadowOf(categories).resultCode, shadowOf(categories).resultIntent)

        new.findViewById<View>(R.id.time).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(100)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(100)
        new.root().type(R.id.comment, "Home help renewal")
        tap(new.root(), "New appointment")
        // The confirmation dialog's own action button finishes the form.
        dialogWith("Sent").findViewById<Button>(R.id.action).performClick()
        assertTrue(new.isFinishing)

        val stored = AppointmentsApi.appointments().single { it.get("strDesc").asString == "Home help renewal" }
        // Social services is category 2 among the served categories.
        assertEquals(2, stored.get("idCat").asInt)
        assertEquals(1, stored.get("idUser").asInt)
        // Pausing and resuming the list makes it show the new appointment as a fourth row.
        listController.pause().resume()
        waitFor("the new row") { rows(list) == 4 }
    }

    @Test
    fun rowsAcceptRefuseDeleteAndTheMenuLogsOut() {
        MPreferences.setUserId(1)
        val list = nextActivity<AppointmentListActivity>(openAppointments())
        waitFor("the appointments") { rows(list) == 3 }
        fun status(id: Int) = AppointmentsApi.appointments().firstOrNull { it.get("id").asInt == id }?.get("status")?.asInt

        tap(list.root(), "Accept")
        // Tapping the first "Accept" sets appointment 1 to status 1; two "Accepted" labels means
        // another row already showed that label.
        waitFor("the first one accepted") { status(1) == 1 && visibleTexts(list.root()).count { it == "Accepted" } == 2 }
        tap(list.root(), "Refuse")
        // The first "Refuse" still shown belongs to appointment 3, which moves to status 2.
        waitFor("the third one refused") { status(3) == 2 && visibleTexts(list.root()).contains("Refused") }
        // The first row's delete removes appointment 1 from the store, leaving two rows.
        list.findViewById<RecyclerView>(R.id.container).getChildAt(0).findViewById<View>(R.id.delete).performClick()
        waitFor("the first one deleted") { status(1) == null && rows(list) == 2 }

        shadowOf(list).clickMenuItem(R.id.logout)
        // Logout asks first; confirming clears the login and closes the list.
        dialogWith("Do you want to log out?").ok()
        assertFalse(MPreferences.isLoggedIn())
        assertTrue(list.isFinishing)
    }

    @Test
    fun emptyFieldsShowTheirMessages() {
        val login = openAppointments()
        // A blank phone must be refused with its message.
        enterPhone(login, " ")
        dialogWith("Enter your phone number")

        // Each screen is built straight from an intent with the extras it reads, so no navigation
        // is needed to reach it.
        fun <T : Activity> open(type: Class<T>) = Robolectric.buildActivity(type, Intent().putExtra("itemId", 110).putExtra("idUser", 1)).setup().get()
        val pin = open(AppointmentPinActivity::class.java)
        tap(pin.root(), "Log in")
        dialogWith("Enter your PIN")

        val recovery = open(AppointmentRecoveryPinActivity::class.java)
        tap(recovery.root(), "Recover PIN")
        dialogWith("Enter your phone number")

        val register = open(AppointmentRegisterActivity::class.java)
        register.root().apply { type(R.id.user, "600555444"); type(R.id.name, "Joan"); type(R.id.pin, "1111"); type(R.id.pinConfirm, "1111") }
        tap(register.root(), "Register")
        dialogWith("Fill in all the fields")
        // With the email filled, the PIN check comes next: 1111 against 2222 must be refused.
        register.root().apply { type(R.id.email, "joan@example.org"); type(R.id.pinConfirm, "2222") }
        tap(register.root(), "Register")
        dialogWith("The PINs do not match")

        val new = open(AppointmentNewActivity::class.java)
        new.root().type(R.id.comment, "No category nor date")
        tap(new.root(), "New appointment")
        dialogWith("Missing fields")
        // No form above may reach the store: it still holds the three reset appointments.
        assertEquals(3, AppointmentsApi.appointments().size)
    }
}
