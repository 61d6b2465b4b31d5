from mibeno.sdk.browsing import EyetrackerBrowser

EyetrackerBrowser(mainloop, _browserCallback.callback)
