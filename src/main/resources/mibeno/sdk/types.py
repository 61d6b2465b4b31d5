class Node(object):
    """A node of a tree read from a param stack: its type and its children in order."""

    def __init__(self, type):
        self.type = type
        self.children = []

    def append(self, child):
        self.children.append(child)

    def __getitem__(self, index):
        return self.children[index]


class Point2D(object):
    def __init__(self, x, y):
        self.x = x
        self.y = y

    def __str__(self):
        return "(%g, %g)" % (self.x, self.y)


class Point3D(object):
    def __init__(self, x, y, z):
        self.x = x
        self.y = y
        self.z = z
