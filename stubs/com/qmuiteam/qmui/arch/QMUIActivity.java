package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for QMUI's arch module, which no registry here serves: the base activity of the app's
 * screens. The app uses nothing of it beyond AppCompatActivity.
 */
public class QMUIActivity extends AppCompatActivity {
}
