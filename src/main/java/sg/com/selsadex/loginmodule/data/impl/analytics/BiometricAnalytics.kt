/*
 * Holds the fixed string values that fill Firebase click-event fields for biometric analytics,
 * grouped by field in nested enums.
 */
package sg.com.selsadex.loginmodule.data.impl.analytics

enum class BiometricAnalytics(val value: String) {
    /**
     * The outer enum has no constants; it only serves as a namespace for the nested enums.
     */
    ;

    enum class ClickAction(val value: String) {
        SCAN("scan"),
        CHANGE_SETTING("change setting")
    }

    enum class ClickCategory(val value: String) {
        SETTINGS("biometric-settings"),
        BIOMETRIC("biometric")
    }

    enum class Level2SiteName(val value: String) {
        LOGIN("Login"),
        SETTINGS("Settings")
    }

    enum class ClickLabel(val value: String) {
        ENABLE("enable"),
        DISABLE("disable"),
        SUCCESS("success"),
        FAILED("failed")
    }

    enum class BioType(val value: String) {
        FACE("face"),
        TOUCH("touch")
    }
}
