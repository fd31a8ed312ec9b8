package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginManager

/**
 * Overrides no events, so every callback is ignored while this state is active.
 */
class BioCheckState(loginManager: LoginManager) : BaseState {
    // Reassignment is ignored; the manager stays the one given at construction
    override var loginManager: LoginManager = loginManager
        set(value) {}
}
