/*
 * Shows the mainmenu layout. When launched with the MAIN action, it turns a fixed custom-scheme
 * URL into an intent URI string.
 */
package com.talbeto.TALBETO0005;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class URLHandler extends Activity {

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);

        Intent intent = getIntent();
        
        if( Intent.ACTION_MAIN.equals(intent.getAction())){
        	
        	String url = "yourownscheme://example.com/";
        	
            new Intent(url).toUri(Intent.URI_INTENT_SCHEME).toString();
        	
        }
    }
}
