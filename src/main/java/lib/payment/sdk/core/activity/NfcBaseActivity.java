/*
 * Serves as the base of a payment activity whose concrete class must also be a PayActivity.
 * onCreate picks the status strings for the locale, resolves the static Colors and Dimens values
 * once per process, and builds the request engine with an EngineHolder around it. It then installs
 * the first page view with screen capture blocked. addPage pushes pages onto pageStack, and the
 * back key is routed to the top page. NFC foreground dispatch is set up in onCreate, enabled in
 * onResume and disabled in onPause, but only when a subclass overrides supportsNfc to return true.
 * activityCount is shared by all instances, and the last one destroyed recycles the cached
 * bitmaps.
 */
package lib.payment.sdk.core.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.keypad.DialogHelper;
import app.pay.drawable.DrawableProvider;
import app.pay.util.SecureRequestEngine;
import app.pay.res.Colors;
import app.pay.res.Dimens;
import app.pay.model.PaySession;
import lib.payment.sdk.core.text.ChineseStrings;
import lib.payment.sdk.core.text.DefaultStrings;
import app.pay.config.PayConfig;
import app.pay.ui.PageView;
import app.pay.ui.PayPage;
import app.common.CryptoUtil;

import com.unionpay.mobile.android.nocard.utils.UPPayEngine;
import com.unionpay.uppay.PayActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public abstract class NfcBaseActivity extends Activity
{
	/**
	 * Incremented near the end of onCreate and decremented in onDestroy; reaching zero there
	 * releases the shared drawable cache.
	 */
	public static int activityCount;
	
	/**
	 * Each inner array is one alternative, so a tag matches if it supports any one of IsoDep, NfcV
	 * or NfcF.
	 */
	public static String[][] nfcTechLists;
	public static IntentFilter[] nfcFilters;
	
	/**
	 * Both NFC fields stay null unless supportsNfc returned true during onCreate.
	 */
	public NfcAdapter nfcAdapter;
	public PendingIntent pendingIntent;
	
    /**
     * The last element is the top page; the list is created in onCreate and only cleared, not
     * nulled, in onDestroy.
     */
    public ArrayList<PayPage> pageStack = null;
    public PageView contentView = null;
    public EngineHolder engineHolder = null;
    public DialogHelper dialogHelper = null;
	
	static
	{
		// The IntentFilter constructor that takes a data type declares MalformedMimeTypeException,
		// so both arrays are built inside this try; if it throws, nfcFilters stays null.
		try
		{
			nfcTechLists = new String[][]
			{
				{ IsoDep.class.getName() },
				{ NfcV.class.getName() },
				{ NfcF.class.getName() },
			};
	
			nfcFilters = new IntentFilter[]
			{
				new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*"),
			};
			
		}
		catch(final Exception e)
		{
			// NFC dispatch is simply left unconfigured
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);

    	// A locale string such as zh_CN starts with "zh" and selects the Chinese strings; any
    	// other, for example en_US, gets the default set.
    	PayConfig.PayStatus = Locale.getDefault().toString().startsWith("zh") ? new ChineseStrings() : new DefaultStrings();

    	// Colors and Dimens are static and shared by every instance, so the loaded flags let this
    	// resolution run once per process; each value is replaced by what CryptoUtil.resolve
    	// returns for it.
    	if(!Colors.loaded)
    	{
	    	Colors.primaryColor = CryptoUtil.resolve(this, Colors.primaryColor);
	    	Colors.secondaryColor = CryptoUtil.resolve(this, Colors.secondaryColor);
	    	Colors.textColor = CryptoUtil.resolve(this, Colors.textColor);
	    	Colors.borderColor = CryptoUtil.resolve(this, Colors.borderColor);
	    	Colors.backgroundColor = CryptoUtil.resolve(this, Colors.backgroundColor);
	    	Colors.disabledColor = CryptoUtil.resolve(this, Colors.disabledColor);
	    	Colors.errorColor = CryptoUtil.resolve(this, Colors.errorColor);
	    	
	    	Colors.loaded = true;
    	}
    	
    	if(!Dimens.loaded)
    	{
    		Dimens.titleSize = CryptoUtil.resolve(this, Dimens.titleSize);
    		Dimens.subtitleSize = CryptoUtil.resolve(this, Dimens.subtitleSize);
    		Dimens.labelSize = CryptoUtil.resolve(this, Dimens.labelSize);
    		Dimens.hintSize = CryptoUtil.resolve(this, Dimens.hintSize);
    		Dimens.buttonSize = CryptoUtil.resolve(this, Dimens.buttonSize);
    		Dimens.inputSize = CryptoUtil.resolve(this, Dimens.inputSize);
    		Dimens.amountSize = CryptoUtil.resolve(this, Dimens.amountSize);
    		Dimens.noteSize = CryptoUtil.resolve(this, Dimens.noteSize);
    		Dimens.errorSize = CryptoUtil.resolve(this, Dimens.errorSize);
    		Dimens.smallSize = CryptoUtil.resolve(this, Dimens.smallSize);
    		Dimens.largeSize = CryptoUtil.resolve(this, Dimens.largeSize);

    		Dimens.marginSmall = CryptoUtil.resolve(this, Dimens.marginSmall);
    		Dimens.marginMedium = CryptoUtil.resolve(this, Dimens.marginMedium);
    		Dimens.marginLarge = CryptoUtil.resolve(this, Dimens.marginLarge);
    		Dimens.paddingSmall = CryptoUtil.resolve(this, Dimens.paddingSmall);
    		Dimens.paddingMedium = CryptoUtil.resolve(this, Dimens.paddingMedium);
    		Dimens.paddingLarge = CryptoUtil.resolve(this, Dimens.paddingLarge);
    		Dimens.radius = CryptoUtil.resolve(this, Dimens.radius);
    		Dimens.strokeWidth = CryptoUtil.resolve(this, Dimens.strokeWidth);
    		Dimens.lineHeight = CryptoUtil.resolve(this, Dimens.lineHeight);
    		Dimens.iconSize = CryptoUtil.resolve(this, Dimens.iconSize);
    		Dimens.logoSize = CryptoUtil.resolve(this, Dimens.logoSize);
    		Dimens.spacing = CryptoUtil.resolve(this, Dimens.spacing);
    		Dimens.divider = CryptoUtil.resolve(this, Dimens.divider);
    		Dimens.buttonRadius = CryptoUtil.resolve(this, Dimens.buttonRadius);
    		Dimens.buttonHeight = CryptoUtil.resolve(this, Dimens.buttonHeight);
    		Dimens.cornerRadius = CryptoUtil.resolve(this, Dimens.cornerRadius);
    		Dimens.footerHeight = CryptoUtil.resolve(this, Dimens.footerHeight);
    		Dimens.headerHeight = CryptoUtil.resolve(this, Dimens.headerHeight);
    		Dimens.tipHeight = CryptoUtil.resolve(this, Dimens.tipHeight);
    		Dimens.contentPadding = CryptoUtil.resolve(this, Dimens.contentPadding);
    		Dimens.bottomPadding = CryptoUtil.resolve(this, Dimens.bottomPadding);

    		final float scale = getResources().getDisplayMetrics().density;
    		
    		// Pixel sizes are read through the getResources override below, for the orientation
    		// current at this moment.
    		Dimens.screenWidth = getResources().getDisplayMetrics().widthPixels;
    		Dimens.screenHeight = getResources().getDisplayMetrics().heightPixels;
    	
    		// always store the shorter side as the width
    		if(Dimens.screenWidth > Dimens.screenHeight)
    		{
    			// Swaps the two values without a temporary: with width 1920 and height 1080, width
    			// becomes 3000, height becomes 3000 - 1080 = 1920, then width becomes 3000 - 1920
    			// = 1080.
    			Dimens.screenWidth = Dimens.screenWidth + Dimens.screenHeight;
    			Dimens.screenHeight = Dimens.screenWidth - Dimens.screenHeight;
    			Dimens.screenWidth = Dimens.screenWidth - Dimens.screenHeight;
    		}
    		
    		Dimens.extraSpacing = CryptoUtil.resolve(this, Dimens.extraSpacing);
    		
    		Dimens.loaded = true;
    	}
    	
        pageStack = new ArrayList<PayPage>(1);
        
        // The cast throws ClassCastException unless the concrete activity is a PayActivity.
        final PayActivity _this = (PayActivity)this;
        
        _this.l = new SecureRequestEngine(_this);

        // The holder receives the engine just created and binds a fresh PaySession to it.
        engineHolder = new EngineHolder(_this.l);
        
        dialogHelper = new DialogHelper(this);
	    
	    // requestWindowFeature must run before setContentView, otherwise Android throws
	    // AndroidRuntimeException.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	   
	    contentView = (PageView)_this.d(1, null);

	    setContentView(contentView);

		// FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
	    
    	++NfcBaseActivity.activityCount;
	    
	    // The base supportsNfc returns false, so this block runs only in subclasses that override
	    // it.
	    if(supportsNfc())
	    {
	        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
	        
	        // FLAG_ACTIVITY_SINGLE_TOP makes tag intents reach onNewIntent of this running
	        // instance instead of starting a new one.
	        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
	        
	        // The launching intent also goes through onNewIntent, so the intent that started the
	        // activity gets the same handling as later ones.
	        onNewIntent(getIntent());
	    }

    }
    
   /**
    * Releases in order: pages and views, the shared PaySession flags, the drawable cache if this
    * is the last instance, then the dialog helper and the engine references.
    */
   @Override
   public void onDestroy()
   {
       if (pageStack != null)
       {
    	   pageStack.clear();
       }

       if (contentView != null)
       {
    	   contentView.removeAllViews();
    	   contentView.host = null;
       }

       contentView = null;
       
       // These PaySession fields are static, so destroying any instance resets them for all.
       PaySession.active = false;
       PaySession.currentCallback = null;
       PaySession.locked = false;
       
       // Pre-decrement: with two open activities the count goes from 2 to 1 and nothing is freed;
       // the last one goes from 1 to 0.
       final boolean end = (--activityCount == 0);
       
       // the last activity frees the cached bitmaps
       if (end)
       {
    	   final DrawableProvider provider = DrawableProvider.getInstance(this);
    	   
    	   // Cache entries are weak references, and collected ones return null and are skipped;
    	   // newDrawable on a bitmap state shares the same Bitmap, so recycling it frees the
    	   // cached bitmap.
    	   for (WeakReference<Drawable.ConstantState> drawable : provider.cache.values())
    	   {
    		   final Drawable.ConstantState state = drawable.get();
    		   
    		   if ((state == null))
    		   {   		   	
    		       continue;
    		   }
    		
    		   final Drawable drawable2 = state.newDrawable();
    	    
    		   if ((drawable2 instanceof BitmapDrawable))
    		   {
    			   ((BitmapDrawable)drawable2).getBitmap().recycle();
    	       }
    	   }
    	  
    	   provider.cache.clear();

           DrawableProvider.instance = null;
       }
       
       dialogHelper.release();
       dialogHelper = null;
       
       // The engine and session are nulled on the holder before the holder reference itself is
       // dropped.
       engineHolder.engine = null;
       engineHolder.session = null;
       engineHolder = null;
       
       ((ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content)).removeAllViews();
       
       super.onDestroy();
   }
   
   @SuppressWarnings( "deprecation" )
   @Override
   public void onResume()
   {
	   super.onResume();
	   
	   if (dialogHelper.isShowing())
	   {
		   final Dialog dialog = dialogHelper.dialog;
		   
		   if (dialog != null)
		   {
			   dialog.hide();
			   
			   dialog.show();
		   }
	   }
	   
       if (supportsNfc() && nfcAdapter != null)
       {
    	   // Foreground dispatch may only be enabled while the activity is resumed and is turned
    	   // off again in onPause.
    	   nfcAdapter.enableForegroundDispatch(this, pendingIntent, nfcFilters, nfcTechLists);
       }
   }
    
	/**
	 * Returns the session for a null key, otherwise the object whose class name matches the key.
	 */
	public Object getBridge(final String interfaceKey)
	{
	    // A null key returns the session; any key that matches neither class below returns null.
	    if(interfaceKey == null)
	    {
	        return engineHolder.session;
	    }
	    
	    // Class.toString yields "class " followed by the full name, so keys must use that form
	    // rather than getName(); case is ignored.
	    if(interfaceKey.equalsIgnoreCase(UPPayEngine.class.toString()))
	    {
	        return engineHolder.engine;
	    }
	    else if(interfaceKey.equalsIgnoreCase(DialogHelper.class.toString()))
	    {
	    	return dialogHelper;
	    }
	    
	    return null;
	}
    
    /**
     * Add a page to the stack
     *
     * @param page
     *     The page to add
     */
    public final void addPage(PayPage page)
    {   
        // pageStack is null only before onCreate, and a page added then is dropped.
        if(pageStack == null)
        {
            return;
        }

        int count = pageStack.size();

        if(count > 0)
        {
            pageStack.get(count - 1);
        }

        // The new page becomes the top used by onKeyDown and replaces the whole content view.
        pageStack.add(page);

        setContentView(page);
    }
    
    /**
     * Supports NFC?
     *
     * @return
     *     True to enable NFC
     */
    public boolean supportsNfc()
    {
        // Subclasses override this to turn on the NFC steps in onCreate, onResume and onPause.
        return false;
    }
    
    /**
     * Pairs the given engine with a new PaySession and stores that session in the engine's g
     * field, so each activity instance has its own session.
     */
    public final class EngineHolder
    {
    	public PaySession session;
    	public UPPayEngine engine;
    	
    	public EngineHolder(final UPPayEngine engine)
    	{
    		session = null;
    		this.engine = null;
    		
    		session = new PaySession();
    		
    		this.engine = engine;
    		
    		final PaySession paySession = engine.g;
    		
    		if (paySession == null || paySession != session)
    		{
    			engine.g = session;
    		}
    	}
    }
    
    /**
     * Every call applies a Configuration reset by setToDefaults, for example fontScale 1.0, to the
     * returned Resources; if that throws, the unmodified resources are returned.
     */
    @Override
    public Resources getResources()
    {
        try
        {
            final Resources res = super.getResources();
            final Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
            return res;
        }
        catch (final Exception e)
        {
        	return super.getResources();
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent d)
    {   
        // contentView is null after onDestroy, hence the check before refreshing.
        if (contentView != null)
        {
            contentView.refresh();
        }
        
        super.onActivityResult(requestCode, resultCode, d);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Passes the back button to the top page of the stack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed even when the stack is empty, so the default back handling never runs
        // and only the top page's onBack reacts.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(pageStack != null && pageStack.size() > 0)
            {
                pageStack.get(pageStack.size() - 1).onBack();
            }

            // we've handled it
            return true;
        }

        // handled as normal
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Pairs with onResume; dispatch must be disabled before the activity leaves the
        // foreground.
        if(supportsNfc() && nfcAdapter != null)
        {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }
}
