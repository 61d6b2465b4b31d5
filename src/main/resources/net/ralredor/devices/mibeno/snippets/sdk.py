import mibeno.sdk.eyetracker as e
from mibeno.sdk.mainloop import MainloopThread

mainloop = MainloopThread()
