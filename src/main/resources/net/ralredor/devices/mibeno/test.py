# Connects to the first tracker found, prints its frame rate and a few gaze samples, and ends.
import threading

from mibeno.sdk.browsing import EyetrackerBrowser
from mibeno.sdk.eyetracker import Eyetracker
from mibeno.sdk.mainloop import MainloopThread

SAMPLES = 5

mainloop = MainloopThread()
found = []
trackers = []
connected = threading.Event()
samples = []
sampled = threading.Event()


def on_created(error, tracker):
    trackers.append(tracker)
    connected.set()


def on_found(error, event, info):
    if event == "Found" and not found:
        found.append(info)
        print "Found %s (%s)" % (info.given_name, info.product_id)
        Eyetracker.create_async(mainloop, info, on_created)


def on_gaze(error, gaze):
    if len(samples) < SAMPLES:
        samples.append(gaze)
    else:
        sampled.set()


EyetrackerBrowser(mainloop, on_found)
connected.wait(10)
tracker = trackers[0]
print "Frame rate: %s" % tracker.GetFramerate()
tracker.events.OnGazeDataReceived += on_gaze
tracker.StartTracking()
sampled.wait(10)
for gaze in samples:
    print "%d us: left %s, right %s, pupils %.2f / %.2f mm" % (
        gaze.Timestamp, gaze.LeftGazePoint2D, gaze.RightGazePoint2D, gaze.LeftPupil, gaze.RightPupil)
mainloop.stop()
