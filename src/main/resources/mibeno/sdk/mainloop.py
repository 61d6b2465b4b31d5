import threading

from mibeno.sdk._native import tobiisdkpy


class Mainloop(object):
    """Runs the native binding's callbacks on the thread that calls run()."""

    def __init__(self):
        self.mainloop = tobiisdkpy.Mainloop()

    def run(self):
        self.mainloop.run()

    def quit(self):
        self.mainloop.quit()


class MainloopThread(object):
    """Runs a Mainloop on a thread of its own until stop() is called."""

    def __init__(self):
        self.mainloop = Mainloop()
        self._thread = threading.Thread(target=self.mainloop.run)
        self._thread.setDaemon(True)
        self._thread.start()

    def stop(self):
        self.mainloop.quit()
        self._thread.join()
