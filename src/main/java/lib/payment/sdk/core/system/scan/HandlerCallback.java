/*
 * Routes Handler messages to the pending ScanCallback of a ScanTask: what 2 calls onComplete and
 * what 1 calls onCanceled. Either case then clears the callback, so it fires at most once.
 */
package lib.payment.sdk.core.system.scan;

import android.os.Handler;
import android.os.Message;

import lib.payment.sdk.core.system.ScanCallback;

public final class HandlerCallback implements Handler.Callback
{
	public final ScanTask task;
	
	public HandlerCallback(final ScanTask task)
	{
		this.task = task;
	}

	@Override
	public final boolean handleMessage(final Message msg)
	{
		final ScanCallback callback;
		
		switch(msg.what)
		{
			case 2:
				
				callback = task.pendingCallback;

				if(callback == null)
				{
					break;
				}
				
				callback.onComplete();
				
			break;
			
			case 1:
				
				callback = task.pendingCallback;

				if(callback == null)
				{
					break;
				}
				
				callback.onCanceled();
				
			break;
			
			default:
				
				// unknown messages leave the pending callback in place
				return true;
		}
		
		// This is reached for both known codes, even when no callback was pending.
		task.pendingCallback = null;
		
		return true;
	}
}
