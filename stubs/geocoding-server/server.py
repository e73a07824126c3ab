#!/usr/bin/env python3
"""Geocoding stand-in for the map's place search (GeocodingView): a small HTTP server on this machine.

GET /geocoding/<query>.json answers {"features": [...]} with every place of the gazetteer file
(places.tsv beside this file) whose name contains the query, ignoring case. Each feature carries
what the app's GeoEntry reads: id, place_name, place_type and bbox [west, south, east, north].
The key parameter is not checked. Standard library only.

    python3 stubs/geocoding-server/server.py [--port 8090] [--data places.tsv]

Port 0 takes a free port; the first line printed names the address. Point the app's
geocodingUrl setting (MaptilerApp) at that address.
"""
import argparse
import csv
import json
import os
import re
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit


def load(path):
    with open(path, newline="", encoding="utf-8") as f:
        return list(csv.DictReader(f, delimiter="\t"))


def search(places, query):
    q = query.strip().casefold()
    return [{
        "id": p["id"],
        "place_name": p["name"],
        "place_type": [p["type"]],
        "bbox": [float(p[k]) for k in ("west", "south", "east", "north")],
    } for p in places if q and q in p["name"].casefold()]


def handler(places):
    class Handler(BaseHTTPRequestHandler):
        def do_GET(self):
            m = re.fullmatch(r"/geocoding/(.+)\.json", urlsplit(self.path).path)
            if not m:
                self.send_error(404)
                return
            body = json.dumps({"features": search(places, unquote(m.group(1)))}).encode()
            self.send_response(200)
            self.send_header("Content-Type", "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)
    return Handler


def main():
    ap = argparse.ArgumentParser(description="Geocoding stand-in")
    ap.add_argument("--port", type=int, default=8090)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "places.tsv"))
    args = ap.parse_args()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), handler(load(args.data)))
    print("Geocoding stand-in on http://127.0.0.1:%d" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
