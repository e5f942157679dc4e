package com.landevan.locpush

/**
 * Class for handling Locpush's messages.
 * The class is responsible to decide how a particular message should behave,
 * based on options set by the user.
 *
 */
internal class MessageManager(
    private val mOpenAppAction: OpenAppAction,
    private val mPreferencesRepository: PreferencesStore,
    private val mApplicationLifecycle: ApplicationLifecycleObserver,
    private val mMemoryRepository: MemoryRepository
) {

    private var delegated: OnDelegatedActionListener? = null

    /**
     * Reads a message.
     * If [ignoreAction] is `true`, only the open app action is triggered (if [MemoryRepository.shouldOpenApp] is set).
     * If the app is in foreground and [MemoryRepository.shouldForceRead] is set, the message is read immediately.
     * Otherwise the app is opened if [MemoryRepository.shouldOpenApp] is set and, unless the message
     * was launched from the history, it is either read or handed to the delegated action listener.
     *
     * @param message The [Message] to read.
     * @param isLaunchedFromHistory If true, the message was launched from the history.
     * @param ignoreAction If true, the message action is ignored.
     */
    fun readMessage(message: Message, isLaunchedFromHistory: Boolean, ignoreAction: Boolean) {
        // This returns before the foreground check, so the message is never read or delegated
        // here.
        if(ignoreAction) {
            if (mMemoryRepository.shouldOpenApp) mOpenAppAction.trigger()
            return
        }
        // In foreground with force read, the app is not opened and delegation is skipped, even for
        // history launches.
        if (mApplicationLifecycle.inForeground && mMemoryRepository.shouldForceRead) {
            message.read()
            return
        }
        if (mMemoryRepository.shouldOpenApp)
            mOpenAppAction.trigger()
        // For history launches, only the open-app action can run; the message is neither read nor
        // delegated.
        if (!isLaunchedFromHistory)
            if (mMemoryRepository.isActionDelegated) {
                // The message is stored before the listener is notified, so the listener can call
                // readDelegatedMessage. With no listener, it waits until that call.
                mMemoryRepository.delegatedMessage = message
                delegated?.onDelegateActionChanged()
            } else
                message.read()
    }

    fun readDelegatedMessage() {
        if (mMemoryRepository.delegatedMessage == null) return
        mMemoryRepository.delegatedMessage?.read()
        // The message is cleared after reading, so a second call does nothing.
        mMemoryRepository.delegatedMessage = null
    }

    fun showMessage(message: Message) {
        // The flag defaults to false when unset. Only Trigger messages are fired instead of shown.
        if (mPreferencesRepository.prefs.getBoolean("intercept_notification", false)
            && message is Trigger) {
                message.fire()
        } else
            message.show()
    }

    fun setOnDelegatedActionListener(listener: OnDelegatedActionListener?) {
        this.delegated = listener
    }


}
