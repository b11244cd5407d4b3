// Stand-in for Kwai ads SDK com.kwai.network.library.crash.model.message.ExceptionMessage (only its name is used).
package com.kwai.network.library.crash.model.message;

public class ExceptionMessage {
}
