#!/usr/bin/env python3
"""Survey server stand-in: the server whose address the user types on the login screen
(LoginScreenActivity); the app calls <address>/surveysolution/... A small HTTP server on this machine.

It serves one project folder (sample/ beside this file, or --data DIR):
  users.json    [{"user_id", "password"}]
  project.json  {"project_id", "project_name", "userConfigData": [...], "layers": [{"layer_id",
                "layer_name", "layer_type", "boundary_version", "form_version"}]}
  layers/<layer_name>/  layer_boundary.geojson, meta.json, form.json and <layer_name>.geojson (its features)

Endpoints under /surveysolution/:
  POST login {"user_id", "password"}: {"statusCode": "200", "login-token"} for a user of users.json,
       else HTTP 401 {"statusCode": "401", "message"}.
  GET  User/UserLayerList/<user_id> (Authorization: bearer <token>): the project and its layers, each
       with a layerfilesurl and generaterejecteddataurl on this server (the app appends a timestamp).
  GET  layer/files/<layer_id>.zip: a zip of layer_boundary.geojson and <layer_name>.iqf, itself a zip
       of meta.json, form.json and <layer_name>.geojson, built from the folder on each request.
  GET  layer/rejected/<layer_id>.zip: a zip of rejected.geojson, the layer's features whose
       approval_flag is "rejected".
  POST User/AddUserLog {"event_id", "loc_x", "loc_y"}: appends the event to events.log in the folder.
  POST layer/AddData/<project_id> (multipart: layer_id, file): stores the features of the posted
       FeatureCollection into the layer's geojson (a feature with the same uuid is replaced).
Tokens live while the server runs. Standard library only.

    python3 stubs/survey-server/server.py [--port 8091] [--data DIR]

Port 0 takes a free port; the first line printed names the address to type as the server URL.
"""
import argparse
import io
import json
import os
import re
import secrets
import threading
import time
import zipfile
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

PREFIX = "/surveysolution/"


class Survey:
    def __init__(self, folder):
        self.folder = folder
        self.tokens = {}
        self.lock = threading.Lock()

    def read(self, *path):
        with open(os.path.join(self.folder, *path), encoding="utf-8") as f:
            return json.load(f)

    def project(self):
        return self.read("project.json")

    def layer(self, layer_id):
        return next((l for l in self.project()["layers"] if str(l["layer_id"]) == str(layer_id)), None)

    def layer_file(self, layer, name):
        return os.path.join(self.folder, "layers", layer["layer_name"], name)

    def features_file(self, layer):
        return self.layer_file(layer, layer["layer_name"] + ".geojson")

    def login(self, user_id, password):
        if not any(u["user_id"] == user_id and u["password"] == password for u in self.read("users.json")):
            return None
        token = secrets.token_hex(16)
        self.tokens[token] = user_id
        return token

    def user(self, authorization):
        scheme, _, token = (authorization or "").partition(" ")
        return self.tokens.get(token.strip()) if scheme.lower() == "bearer" else None

    def layer_list(self, base):
        p = self.project()
        return {
            "project_id": p["project_id"],
            "project_name": p["project_name"],
            "userConfigData": p["userConfigData"],
            "layer_list": [dict(l, layerfilesurl="%slayer/files/%s.zip?t=" % (base, l["layer_id"]),
                                generaterejecteddataurl="%slayer/rejected/%s.zip?t=" % (base, l["layer_id"]))
                           for l in p["layers"]],
        }

    def layer_zip(self, layer):
        name = layer["layer_name"]
        iqf = io.BytesIO()
        with zipfile.ZipFile(iqf, "w") as z:
            for f in ("meta.json", "form.json", name + ".geojson"):
                z.write(self.layer_file(layer, f), f)
        out = io.BytesIO()
        with zipfile.ZipFile(out, "w") as z:
            z.write(self.layer_file(layer, "layer_boundary.geojson"), "layer_boundary.geojson")
            z.writestr(name + ".iqf", iqf.getvalue())
        return out.getvalue()

    def rejected_zip(self, layer):
        features = [f for f in self.read(self.features_file(layer))["features"]
                    if (f.get("properties") or {}).get("approval_flag") == "rejected"]
        out = io.BytesIO()
        with zipfile.ZipFile(out, "w") as z:
            z.writestr("rejected.geojson", json.dumps({"type": "FeatureCollection", "features": features}))
        return out.getvalue()

    def log_event(self, user_id, event):
        line = dict(time=time.strftime("%Y-%m-%dT%H:%M:%S"), user_id=user_id, event_id=event.get("event_id"),
                    loc_x=event.get("loc_x"), loc_y=event.get("loc_y"))
        with self.lock, open(os.path.join(self.folder, "events.log"), "a", encoding="utf-8") as f:
            f.write(json.dumps(line) + "\n")

    def add_data(self, layer, posted):
        key = lambda f: (f.get("properties") or {}).get("uuid") or f.get("id")
        with self.lock:
            path = self.features_file(layer)
            stored = self.read(path)
            for f in posted["features"]:
                stored["features"] = [s for s in stored["features"] if key(s) != key(f)] + [f]
            with open(path + ".tmp", "w", encoding="utf-8") as out:
                json.dump(stored, out)
            os.replace(path + ".tmp", path)
        return len(stored["features"])


def handler(survey):
    class Handler(BaseHTTPRequestHandler):
        def answer(self, status, body, ctype="application/json; charset=utf-8"):
            data = body if isinstance(body, bytes) else json.dumps(body).encode()
            self.send_response(status)
            self.send_header("Content-Type", ctype)
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def refuse(self, status, message):
            self.answer(status, {"statusCode": str(status), "message": message})

        def route(self):
            path = urlsplit(self.path).path
            return path[len(PREFIX):] if path.startswith(PREFIX) else None

        def body(self):
            return self.rfile.read(int(self.headers.get("Content-Length") or 0))

        def do_GET(self):
            route = self.route() or ""
            m = re.fullmatch(r"User/UserLayerList/([^/]+)", route)
            if m:
                if survey.user(self.headers.get("Authorization")) != m.group(1):
                    return self.refuse(401, "Unauthorized")
                return self.answer(200, survey.layer_list("http://%s%s" % (self.headers["Host"], PREFIX)))
            m = re.fullmatch(r"layer/(files|rejected)/([^/]+)\.zip", route)
            layer = survey.layer(m.group(2)) if m else None
            if not layer:
                return self.refuse(404, "Not found")
            zipped = survey.layer_zip(layer) if m.group(1) == "files" else survey.rejected_zip(layer)
            self.answer(200, zipped, "application/zip")

        def do_POST(self):
            route = self.route() or ""
            if route == "login":
                try:
                    creds = json.loads(self.body())
                except ValueError:
                    return self.refuse(400, "Bad request")
                token = survey.login(creds.get("user_id"), creds.get("password"))
                if not token:
                    return self.refuse(401, "Invalid user id or password")
                return self.answer(200, {"statusCode": "200", "message": "Login successful", "login-token": token})
            user = survey.user(self.headers.get("Authorization"))
            if user is None:
                return self.refuse(401, "Unauthorized")
            if route == "User/AddUserLog":
                try:
                    survey.log_event(user, json.loads(self.body()))
                except ValueError:
                    return self.refuse(400, "Bad request")
                return self.answer(200, {"statusCode": "200", "message": "Event recorded"})
            m = re.fullmatch(r"layer/AddData/([^/]+)", route)
            if not m:
                return self.refuse(404, "Not found")
            if m.group(1) != str(survey.project()["project_id"]):
                return self.refuse(404, "Unknown project")
            form = BytesParser(policy=policy.HTTP).parsebytes(
                b"Content-Type: " + self.headers.get("Content-Type", "").encode() + b"\r\n\r\n" + self.body())
            parts = {p.get_param("name", header="content-disposition"): p.get_payload(decode=True)
                     for p in form.iter_parts()} if form.is_multipart() else {}
            layer = survey.layer((parts.get("layer_id") or b"").decode().strip())
            if not layer:
                return self.refuse(404, "Unknown layer")
            try:
                posted = json.loads(parts.get("file") or b"")
                count = survey.add_data(layer, posted)
            except (ValueError, KeyError, TypeError):
                return self.refuse(400, "The file is not a GeoJSON FeatureCollection")
            self.answer(200, {"statusCode": "200", "message": "Data added", "feature_count": count})

    return Handler


def main():
    ap = argparse.ArgumentParser(description="Survey server stand-in")
    ap.add_argument("--port", type=int, default=8091)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "sample"))
    args = ap.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), handler(Survey(args.data)))
    print("Survey server stand-in on http://127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
