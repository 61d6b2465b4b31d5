from mibeno.sdk._native import tobiisdkpy
from mibeno.sdk.mainloop import MainloopThread


class EyetrackerInfo(object):
    """What the browser tells of a tracker; factory_info is what connects to it."""

    def __init__(self, product_id, given_name, factory_info):
        self.product_id = product_id
        self.given_name = given_name
        self.factory_info = factory_info


class EyetrackerBrowser(object):
    """Calls callback(0, "Found", info) on the mainloop for each tracker found.

    mainloop is a Mainloop or a MainloopThread."""

    def __init__(self, mainloop, callback):
        if isinstance(mainloop, MainloopThread):
            mainloop = mainloop.mainloop
        self._callback = callback
        tobiisdkpy.Browser(mainloop.mainloop, self._on_found)

    def _on_found(self, product_id, given_name, factory_info):
        self._callback(0, "Found", EyetrackerInfo(product_id, given_name, factory_info))
