"""Stand-in for the trackers' native driver, which is a device and not rebuilt here.

It simulates two trackers: the browser announces them, a message passer answers the frame rate
and start tracking requests, and while tracking the gaze channel gets one sample a frame,
computed from the clock, as a param stack holding an XDS row.
"""
import heapq
import math
import threading
import time

NODE_PROLOG = 10
_ENTRY_TYPES = {int: 1, long: 1, float: 2, str: 3, unicode: 3}

# The tracker protocol, as the SDK's eyetracker module speaks it
START_TRACKING = 1010
GET_FRAMERATE = 1020
GAZE_CHANNEL = 1280
POINT_2D_TYPE = 3002
POINT_3D_TYPE = 3003
ROW_TYPE = 3000
COLUMN_TYPE = 3001
UNKNOWN_REQUEST = 0x201
UNKNOWN_TRACKER = 0x202

# product id, given name, factory info, frame rate
TRACKERS = [("SIM-0001", "Simulated tracker 1", "sim://tracker/1", 60.0),
            ("SIM-0002", "Simulated tracker 2", "sim://tracker/2", 30.0)]


class ParamStack(object):
    """Typed values in order; a node prolog holds its child count in bits 16..27 and its
    type in bits 0..15, and its children follow it."""

    def __init__(self):
        self._entries = []

    def append(self, value):
        if isinstance(value, ParamStack):
            self._entries.extend(value._entries)
        else:
            self._entries.append((_ENTRY_TYPES[type(value)], value))

    def append_node_prolog(self, node_type, child_count):
        self._entries.append((NODE_PROLOG, child_count << 16 | node_type))

    def get_type(self, index):
        return self._entries[index][0]

    def __getitem__(self, index):
        return self._entries[index][1]


class Mainloop(object):
    """Runs posted functions, each once its delay has passed, until quit() is called."""

    def __init__(self):
        self._condition = threading.Condition()
        self._pending = []
        self._count = 0
        self._running = True

    def post(self, function, delay=0.0):
        self._condition.acquire()
        self._count += 1
        heapq.heappush(self._pending, (time.time() + delay, self._count, function))
        self._condition.notify()
        self._condition.release()

    def run(self):
        self._condition.acquire()
        try:
            while self._running:
                if not self._pending:
                    self._condition.wait()
                    continue
                wait = self._pending[0][0] - time.time()
                if wait > 0:
                    self._condition.wait(wait)
                    continue
                function = heapq.heappop(self._pending)[2]
                self._condition.release()
                try:
                    function()
                finally:
                    self._condition.acquire()
        finally:
            self._condition.release()

    def quit(self):
        self._condition.acquire()
        self._running = False
        self._condition.notify()
        self._condition.release()


class Browser(object):
    """Calls callback(product_id, given_name, factory_info) on the mainloop for each tracker."""

    def __init__(self, mainloop, callback):
        for product_id, given_name, factory_info, framerate in TRACKERS:
            mainloop.post(lambda p=product_id, g=given_name, f=factory_info: callback(p, g, f))


def get_message_passer(factory_info, mainloop, callback):
    """Calls callback(error, message_passer) on the mainloop."""
    for product_id, given_name, known_info, framerate in TRACKERS:
        if known_info == factory_info:
            passer = MessagePasser(mainloop, framerate)
            mainloop.post(lambda: callback(0, passer))
            return
    mainloop.post(lambda: callback(UNKNOWN_TRACKER, None))


class MessagePasser(object):
    """A connection to one simulated tracker."""

    def __init__(self, mainloop, framerate):
        self._mainloop = mainloop
        self._framerate = framerate
        self._handlers = {}
        self._start = None

    def execute_request(self, opcode, handler):
        """Answers on the mainloop with handler(opcode, error, payload)."""
        self._mainloop.post(lambda: self._answer(opcode, handler))

    def _answer(self, opcode, handler):
        payload = ParamStack()
        if opcode == GET_FRAMERATE:
            payload.append(self._framerate)
        elif opcode == START_TRACKING:
            if self._start is None:
                self._start = time.time()
                self._mainloop.post(self._sample, 1.0 / self._framerate)
        else:
            handler(opcode, UNKNOWN_REQUEST, None)
            return
        handler(opcode, 0, payload)

    def add_data_handler(self, channel, handler):
        self._handlers[channel] = handler
        return handler

    def _sample(self):
        handler = self._handlers.get(GAZE_CHANNEL)
        if handler is not None:
            handler(GAZE_CHANNEL, 0, self._gaze_row(time.time() - self._start))
        self._mainloop.post(self._sample, 1.0 / self._framerate)

    def _gaze_row(self, t):
        """A gaze point circling the screen centre, a head 600 mm away swaying slowly."""
        x, y = 0.5 + 0.3 * math.cos(t), 0.5 + 0.3 * math.sin(t)
        sway, z = 20.0 * math.sin(t / 3.0), 600.0 + 40.0 * math.sin(t / 5.0)
        pupil = 3.5 + 0.5 * math.sin(t / 2.0)
        columns = [int(t * 1000000)]
        for eye_x in (sway - 32.0, sway + 32.0):
            columns += [(POINT_3D_TYPE, (eye_x, 0.0, z)),
                        (POINT_3D_TYPE, ((eye_x + 150.0) / 300.0, 0.5, (z - 450.0) / 300.0)),
                        (POINT_3D_TYPE, ((x - 0.5) * 510.0, (0.5 - y) * 290.0, 0.0)),
                        (POINT_2D_TYPE, (x, y)), pupil, 0]
        stack = ParamStack()
        stack.append_node_prolog(ROW_TYPE, len(columns))
        for column_id, value in enumerate(columns):
            stack.append_node_prolog(COLUMN_TYPE, 2)
            stack.append(column_id + 1)
            if isinstance(value, tuple):
                stack.append_node_prolog(value[0], len(value[1]))
                for coordinate in value[1]:
                    stack.append(coordinate)
            else:
                stack.append(value)
        return stack
