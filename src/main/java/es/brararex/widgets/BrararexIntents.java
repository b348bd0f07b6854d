/*
 * Static helpers that build Android intents for dialing, email, browsing, the in-app
 * WebViewActivity and text sharing, then start them from the caller's Context. No state is kept
 * beyond the log tag, so calls can come in any order. Most of them catch ActivityNotFoundException
 * and log it, while the two email methods go through a chooser.
 */
package es.brararex.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import es.brararex.activities.WebViewActivity;

import java.util.ArrayList;

public class BrararexIntents
{    
    private static final String LOGTAG = "BrararexIntents";
    
    /* Start up a dialer */
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        Intent phoneIntent = null;
        
        try {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed.
        phoneIntent  = new Intent(android.content.Intent.ACTION_DIAL);
        // The tel: scheme marks the data as a phone number, so "123" becomes tel:123.
        phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(phoneIntent);
        } catch (ActivityNotFoundException aex) {
            Log.e(LOGTAG , aex.getLocalizedMessage());            
        }
        
    }
    
    /* Send an email */
    public static void sendEmail(Context context, String chooserTitle, String recipient, String subject, String body) {
        // SENDTO with a mailto URI limits handlers to email apps, and the recipient travels in the
        // URI rather than in an extra.
        final Intent email = new Intent(android.content.Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", recipient, null));
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        email.putExtra(android.content.Intent.EXTRA_TEXT, body);

        // createChooser makes the user pick a mail app each time, with chooserTitle as its
        // heading.
        context.startActivity(Intent.createChooser(email, chooserTitle));
    } 
    
    /* Send an email attaching the first two given files */
    public static void sendEmailAttachMulti(Context context, String chooserTitle, String recipient, String subject, String body, String[] attachFiles) {

        // EXTRA_EMAIL expects a String array, so the single recipient is wrapped.
        String[] to = { recipient };

        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        imageUris.add(Uri.parse("file://" + attachFiles[0]) );
        imageUris.add(Uri.parse("file://" + attachFiles[1]) );

        // SEND_MULTIPLE is the action that carries several attachments as a list under
        // EXTRA_STREAM.
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        context.startActivity(Intent.createChooser(emailIntent, chooserTitle));
    }
        
    /* Open a given URL in a browser, prefixing http:// when it has no http(s):// scheme */
    public static void openUrl(Context context, String url) {
        String newUrl = (url.startsWith("http://") || url.startsWith("https://"))? url : "http://"+url;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(newUrl));
        
        try {
            context.startActivity(intent);         
        } catch (ActivityNotFoundException aex) {
            Log.w(LOGTAG, "url invalid:");
            Log.e(LOGTAG, aex.getLocalizedMessage());
        }        
    }
    
    /* Open a given URL inside the internal WebViewActivity without a share URL */    
    public static void openWebView(Context context, String url) {
        // Passes null for the share URL and 0 for the color, and the four-argument overload does
        // the work.
        openWebView(context, url, null, 0);
    }   
    
    /* Open a given URL inside the internal WebViewActivity with a share URL */    
    public static void openWebView(Context context, String url, String url_share) {
        openWebView(context, url, url_share, 0);
    }     
    
    /* Open a given URL inside the internal WebViewActivity with a given background color */
    public static void openWebView(Context context, String url, int color) {
        openWebView(context, url, null, color);
    }
    
    /* Open a given URL inside the internal WebViewActivity */
    public static void openWebView(Context context, String url, String url_share, int color) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The keys under which the URL, share URL and color reach WebViewActivity; null and 0 are
        // put as given.
        intent.putExtra("URL_KEY", url);
        intent.putExtra("URL_SHARE_KEY", url_share);
        intent.putExtra("BACKGROUND_COLOR_KEY", color);
        
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException aex) {            
            Log.e(LOGTAG, aex.getLocalizedMessage());
        }          
    }
    
    /* Allows sharing a given text with another app */
    public static void shareText(Context context, String sharedText) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
        // The text/plain type lets any app that accepts plain text offer itself, and with no
        // chooser a default app may open directly.
        sharingIntent.setType("text/plain");

        try {
            context.startActivity(sharingIntent);
            } catch (ActivityNotFoundException aex) {
                Log.w(LOGTAG, "extra text invalid:");
                Log.e(LOGTAG, aex.getLocalizedMessage());
            }
    }
}
