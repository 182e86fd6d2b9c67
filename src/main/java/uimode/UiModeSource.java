package uimode;

import display.UiModeHolder;

// The "1.5.0-Vungle" copy of OMID's UiModeManager holder; the field is display.UiModeHolder.uiModeManager.
public class UiModeSource extends UiModeHolder {
}
