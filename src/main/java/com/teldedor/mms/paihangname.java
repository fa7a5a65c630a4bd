/*
 * Starts InputNameActivity, passing whether a highest score was reached as the boolean extra
 * has_highest_score.
 */
package com.teldedor.mms;

import android.app.Activity;
import android.content.Intent;

public class paihangname extends Activity {  
      
    /** 
     * 显示编辑输入框 
     */  
    public void showEditBox(boolean has_highest_score) {  
        Intent editBoxIntent = new Intent(this, InputNameActivity.class);  
        editBoxIntent.putExtra("has_highest_score", has_highest_score);  
        startActivity(editBoxIntent);  
    }  
  
}
