from mibeno.sdk import basic, xds
from mibeno.sdk.converters import ParamStackReader
from mibeno.sdk.types import Point2D, Point3D

# Requests, channel and node types of the tracker protocol
START_TRACKING = 1010
GET_FRAMERATE = 1020
GAZE_CHANNEL = 1280
POINT_2D_TYPE = 3002
POINT_3D_TYPE = 3003

# Column ids of a gaze data row and the attributes they become
GAZE_COLUMNS = {
    1: "Timestamp",
    2: "LeftEyePosition3D",
    3: "LeftEyePosition3DRelative",
    4: "LeftGazePoint3D",
    5: "LeftGazePoint2D",
    6: "LeftPupil",
    7: "LeftValidity",
    8: "RightEyePosition3D",
    9: "RightEyePosition3DRelative",
    10: "RightGazePoint3D",
    11: "RightGazePoint2D",
    12: "RightPupil",
    13: "RightValidity",
}

xds.Converter.register(POINT_2D_TYPE, lambda node: Point2D(node[0], node[1]))
xds.Converter.register(POINT_3D_TYPE, lambda node: Point3D(node[0], node[1], node[2]))


class GazeDataItem(object):
    """One gaze sample, read from the XDS row of a gaze channel payload."""

    def __init__(self, payload):
        row = xds.Row(ParamStackReader(payload).pop())
        for column_id, name in GAZE_COLUMNS.items():
            setattr(self, name, row[column_id].data)


class Event(object):
    """Handlers added with += are called with the arguments the event is called with."""

    def __init__(self):
        self._handlers = []

    def __iadd__(self, handler):
        self._handlers.append(handler)
        return self

    def __call__(self, *args):
        for handler in list(self._handlers):
            handler(*args)


class Events(object):
    def __init__(self):
        self.OnGazeDataReceived = Event()


class Eyetracker(basic.BasicEyetracker):
    def __init__(self, message_passer):
        basic.BasicEyetracker.__init__(self, message_passer)
        self.events = Events()

    def StartTracking(self):
        """Starts tracking; gaze samples then reach events.OnGazeDataReceived."""
        response = self.ResponseHandlerFunctor(None, None)
        response.subscribe_to(self, GAZE_CHANNEL,
                              self.ChannelHandlerFunctor(GazeDataItem, self.events.OnGazeDataReceived))
        self._message_passer.execute_request(START_TRACKING, response)
        response.wait_for_result()

    def GetFramerate(self):
        response = self.ResponseHandlerFunctor(lambda payload: payload[0], None)
        self._message_passer.execute_request(GET_FRAMERATE, response)
        return response.wait_for_result()
