/*
 * Builds a login dialog with two panels, one for the existing user (password only) and one for any
 * other account (username and password). onCreateDialog reads the username and dialog type from
 * the fragment arguments, picks the starting panel and wires the links between the panels. Each
 * login button checks its fields before passing credentials to the injected LoginManager. onAttach
 * must inject LoginManager before it is used, and every dismissal reports back to the manager's
 * current state through onBack. On tablets, onResume and onConfigurationChanged set the dialog
 * width from the screen orientation.
 */
package com.ps.bt.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.selsadex.bhandroid.R
import com.selsadex.bhandroid.login.utils.CommonUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import sg.com.selsadex.loginmodule.LoginListener
import sg.com.selsadex.loginmodule.LoginManager

class LoginFragment : DialogFragment(), DialogInterface.OnDismissListener {

    @Inject
    lateinit var loginManager: LoginManager

    private lateinit var builder: AlertDialog.Builder
    private var isExistingUser: Boolean = false

    /**
     * Opened in an external viewer by forgotPasswordIntent. Both password panels' "forgot
     * password" links use it.
     */
    var LDAP_FORGOT_PASSWORD = "https://accounts.example/passwordChallenge.html?svc=app_online"

    /**
     * Opened in an external viewer by subscriptionIntent. Both panels' subscription links use it.
     */
    var ESHOP_LOGIN_SUBSCRIPTION_URL = "https://shop.example/eshop/?r=products/newsubscriptionpackages&pcode=BH&utm_medium=aphone&utm_source=loginpage&utm_campaign=bhproductpage&utm_term=tactical"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tablets get the default windowed dialog theme. Phones get a full-screen no-action-bar
        // theme, so the dialog fills the screen.
        if (CommonUtils.checkIsTablet(activity!!))
            builder = AlertDialog.Builder(context!!)
        else
            builder = AlertDialog.Builder(context!!, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
        val inflater = activity!!.layoutInflater
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val view = inflater.inflate(R.layout.fragment_login, null)


        //Handle views
        val layoutLoginExistingUser: ConstraintLayout = view.findViewById(R.id.layoutLoginExistingUser)
        val layoutCreateNewUser: ConstraintLayout = view.findViewById(R.id.layoutLoginNewUser)

        val textViewUsernameMyAccount: TextView = view.findViewById(R.id.textViewMyAccount)
        val textViewUsernameOtherAccount: TextView = view.findViewById(R.id.textViewOtherAccount)
        val buttonLoginExistingUser: Button = view.findViewById(R.id.buttonLoginExistingUser)
        val buttonCreateNewUser: Button = view.findViewById(R.id.buttonLoginNewUser)

        val textViewEmailExisting: TextView = view.findViewById(R.id.textViewEmailExisting)
        val editTextUsernameNew: EditText = view.findViewById(R.id.editTextUsernameNew)
        val editTextPasswordNew: EditText = view.findViewById(R.id.editTextPasswordNew)
        val editTextPasswordExisting: EditText = view.findViewById(R.id.editTextPasswordExisting)

        val imageButtonClose: ImageButton = view.findViewById(R.id.imageButtonClose)

        val textViewForgotPassword: TextView = view.findViewById(R.id.textViewForgotPassword)
        val textViewForgotPasswordOtherAccount: TextView = view.findViewById(R.id.textViewOtherAccountForgotPassword)

        var textViewSubscriptionLink: TextView = view.findViewById(R.id.textViewSubscriptionLink)
        var textViewSubscriptionLinkOtherAccount: TextView = view.findViewById(R.id.textViewOtherAccountSubscriptionLink)


        val bundle = arguments
        val userName = bundle?.getString(getString(R.string.username_bundle))
        // Arguments must carry both keys. A missing dialog type fails this non-null cast, and a
        // missing username fails the !! check below.
        val dialogType = bundle?.getSerializable(getString(R.string.dialog_type_bundle)) as LoginListener.LOGIN_DIALOG_TYPE


        // An empty username means there is no known account, so the "Log into" link back to the
        // password-only panel stays hidden.
        isExistingUser = userName!!.isNotEmpty()
        // The starting panel depends only on the dialog type, not on whether a username was
        // passed.
        if (dialogType == LoginListener.LOGIN_DIALOG_TYPE.PASSWORD_FIELD_ONLY) {
            layoutCreateNewUser.visibility = View.GONE
            layoutLoginExistingUser.visibility = View.VISIBLE
        } else {
            layoutCreateNewUser.visibility = View.VISIBLE
            layoutLoginExistingUser.visibility = View.GONE
        }

        if (isExistingUser) {
            textViewEmailExisting.text = userName
            // For example, the username "a@b" gives the link text "< Log into a@b".
            textViewUsernameMyAccount.text = "< Log into " + userName
            textViewUsernameMyAccount.visibility = View.VISIBLE
        } else {
            textViewUsernameMyAccount.visibility = View.GONE
        }


        // Handle functionality

        textViewUsernameMyAccount.setOnClickListener {
            layoutCreateNewUser.visibility = View.GONE
            layoutLoginExistingUser.visibility = View.VISIBLE
        }

        textViewUsernameOtherAccount.setOnClickListener {
            layoutCreateNewUser.visibility = View.VISIBLE
            layoutLoginExistingUser.visibility = View.GONE
        }

        imageButtonClose.setOnClickListener {
            dismiss()
        }

        textViewForgotPassword.setOnClickListener {
            forgotPasswordIntent()
        }
        textViewForgotPasswordOtherAccount.setOnClickListener {
            forgotPasswordIntent()
        }
        textViewSubscriptionLink.setOnClickListener {
            subscriptionIntent()
        }
        textViewSubscriptionLinkOtherAccount.setOnClickListener {
            subscriptionIntent()
        }
        // Existing-user login sends the username from the arguments, not typed text, paired with
        // the entered password.
        buttonLoginExistingUser.setOnClickListener {

            if (isValidInput(editTextPasswordExisting, "password"))
                loginManager.loginWithPassword(CommonUtils.getLoginRequestData(context, userName, editTextPasswordExisting.text.toString()))
        }

        buttonCreateNewUser.setOnClickListener {

            // The nested checks stop at the first empty field. An empty username is flagged alone,
            // and the password is only checked once a username is present.
            if (isValidInput(editTextUsernameNew, "user name")) {
                if (isValidInput(editTextPasswordNew, "password")) {
                    loginManager.loginWithPassword(CommonUtils.getLoginRequestData(context, editTextUsernameNew.text.toString(), editTextPasswordNew.text.toString()))
                }
            }
        }
        isCancelable = true
        builder.setView(view)
        return builder.create()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so loginManager is set before onCreateDialog and
        // onDismiss read it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal: the close button, a back press or an outside touch
        // (isCancelable is true).
        loginManager.currState.onBack()
    }

    /**
     * Returns false for empty text, shows "<field> cannot be empty" on the field and moves focus
     * there. Non-empty text clears any earlier error, so a corrected field loses its old message.
     */
    private fun isValidInput(edt: EditText, field: String): Boolean {
        var isValid = true
        if (edt.text.toString().isEmpty()) {
            isValid = false
            edt.error = "$field cannot be empty"
            edt.requestFocus()
        } else
            edt.error = null

        return isValid
    }

    fun forgotPasswordIntent() {
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(LDAP_FORGOT_PASSWORD))
        activity?.startActivity(webIntent)
    }

    fun subscriptionIntent() {
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(ESHOP_LOGIN_SUBSCRIPTION_URL))
        activity?.startActivity(webIntent)

    }


    /**
     * Only tablets are resized. The new orientation gives the dialog's width fraction.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        if (resources.getBoolean(R.bool.isTablet)) {
            checkOrientation(newConfig?.orientation)
            super.onConfigurationChanged(newConfig)
        }
    }

    /**
     * Landscape gives 0.5 of the width. Portrait, other values and a null orientation give 0.7.
     * The dialog must already exist, so this is only called once it has been created.
     */
    private fun checkOrientation(orientation: Int?) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            CommonUtils.createDialogWidth(dialog!!, 0.5f)
        else
            CommonUtils.createDialogWidth(dialog!!, 0.7f)
    }

    override fun onResume() {
        super.onResume()
        if (resources.getBoolean(R.bool.isTablet)) {
            // Runs on resume because the dialog window exists by then. This gives the first width
            // before any configuration change.
            val orientation = activity?.resources?.configuration?.orientation
            checkOrientation(orientation)
        }
    }
}
