package app.live

class ItemList(val items: List<Any>) : AppOpenLoadBlock()
