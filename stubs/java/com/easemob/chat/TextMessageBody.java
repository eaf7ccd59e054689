// Stand-in for the Easemob (环信) IM SDK's com.easemob.chat.TextMessageBody: a text message's content.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

    final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
