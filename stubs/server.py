#!/usr/bin/env python3
"""Stand-in for the two outside services the app talks to, which can't be had here: the WordPress
REST backend (/wp-json/wp/v2/) and the OpenWeatherMap-style weather service (/data/2.5/).

Serves data.json on 127.0.0.1 (port from argv, 8765 by default): the city and mill terms, products
filtered by pa_city / pa_mills, login checked against its users, PUT product/{id} that needs valid
Basic credentials and keeps the new excerpt while it runs, the featured images, and the current
weather (the first entry) and forecast (all entries) of the q city. Standard library only.
"""
import base64
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
WP = "/wp-json/wp/v2/"


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, kind="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def form(self):
        length = int(self.headers.get("Content-Length", 0))
        return {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}

    def product(self, p):
        shown = {k: v for k, v in p.items() if k != "image"}
        url = "http://%s/wp-content/uploads/%s" % (self.headers["Host"], p["image"])
        return dict(shown, better_featured_image={"source_url": url})

    def do_GET(self):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        path = url.path
        if path in (WP + "pa_city", WP + "pa_mills"):
            return self.send(200, DATA[path[len(WP):]])
        if path == WP + "product":
            found = [self.product(p) for p in DATA["product"]
                     if all(not query.get(term) or int(query[term]) in p[term] for term in ("pa_city", "pa_mills"))]
            return self.send(200, found[:int(query.get("per_page", 10))])
        if path.startswith("/wp-content/uploads/"):
            name = os.path.join(HERE, "images", os.path.basename(path))
            if os.path.isfile(name):
                with open(name, "rb") as image:
                    return self.send(200, image.read(), "image/png")
        if path in ("/data/2.5/weather", "/data/2.5/forecast"):
            entries = DATA["weather"].get(query.get("q"))
            if entries:
                return self.send(200, entries[0] if path.endswith("weather") else {"list": entries})
            return self.send(404, {"cod": "404", "message": "city not found"})
        self.send(404, {"code": "rest_no_route", "message": "No route was found."})

    def do_POST(self):
        if self.path == WP + "users/me/login":
            fields = self.form()
            if fields.get("username") and DATA["users"].get(fields["username"]) == fields.get("password"):
                return self.send(200, {"code": "rest_user_login_success", "message": "Welcome, %s." % fields["username"]})
            return self.send(403, {"code": "invalid_login", "message": "Wrong user name or password."})
        self.send(404, {"code": "rest_no_route", "message": "No route was found."})

    def authorized(self):
        scheme, _, token = self.headers.get("Authorization", "").partition(" ")
        if scheme != "Basic":
            return False
        user, _, password = base64.b64decode(token).decode().partition(":")
        return user in DATA["users"] and DATA["users"][user] == password

    def do_PUT(self):
        found = [p for p in DATA["product"] if WP + "product/%d" % p["id"] == self.path]
        if not found:
            return self.send(404, {"code": "rest_post_invalid_id", "message": "Invalid product ID."})
        if not self.authorized():
            return self.send(401, {"code": "rest_cannot_edit", "message": "Sorry, you are not allowed to edit this post."})
        found[0]["excerpt"] = {"rendered": self.form().get("excerpt", "")}
        self.send(200, self.product(found[0]))


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("stand-in serving on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
