/*
 * Declares this package's localizable messages, read through one shared instance made by
 * LocalizableFactory.
 */
package com._1c.ring.framework.invoke;

import com.e1c.g5.i18n.DefaultString;
import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;

@Localizable
interface IMessagesList {

    static final IMessagesList Messages = (IMessagesList) LocalizableFactory.create(IMessagesList.class);

    /**
     * Message of CommandExecutionException.
     */
    @DefaultString("Command failed.")
    String commandFailed();
}
