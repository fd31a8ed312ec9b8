// Stand-in for Radaee PDF (com.radaee.pdf.Global: loads the native PDF library and sets up fonts
// and licence), written for this project from its callers: the app only extends it (SPHGlobal,
// whose own static Init(Activity) copies its font), so it is empty.
package com.radaee.pdf;

public class Global {
}
